/*
 * Shows the open declaration's validation pendencies as a clickable list grouped by ficha, with
 * totals of errors and warnings, and navigates to the field behind a chosen entry. The constructor
 * only stores the pendency list. preExibir turns it into display rows through PendenciasListModel,
 * which calls montaTableListaPendencia, and that same call recomputes totalErros and totalAvisos,
 * so the totals are only meaningful after preExibir has run. A click, or SPACE on the selected
 * row, passes the row's Pendencia to selecionaPendencia. That method opens the panel through
 * selecionarNodoArvore, walks tabs, sub-tabs and table rows to the item, then focuses the mapped
 * edit field on a later event. Header rows carry no Pendencia, so they never trigger navigation.
 */
package serpro.ppgd.irpf.gui.pendencias;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.PainelPrincipalAb;
import serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista;
import serpro.ppgd.irpf.gui.bens.PainelBensLista;
import serpro.ppgd.irpf.gui.componente.DashedBorder;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.PainelListaBemImovel;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.rendIsentos.PainelAbaRendIsentosLista;
import serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos;
import serpro.ppgd.irpf.gui.rendIsentos.TableModelRendIsentos;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelAbaRendTributExclusivaLista;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelDadosRendTributExclusiva;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.TableModelRendTributExclusiva;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaEscrituracaoDependente;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaLancamentosEscrituracaoDependentes;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaLancamentosEscrituracaoTitular;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosDependentesLista;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracaoDependente;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracaoMensalDependentes;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracaoTitular;
import serpro.ppgd.irpf.gui.rendpf.TableModelRendPFDependentes;
import serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto;
import serpro.ppgd.irpf.gui.resumo.SubPainelParcelamentoInfoBancarias;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.MesRendPF;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Screen panel whose list rows are LinhaPendencia values; a row with a null Pendencia marks a
 * ficha header rather than a pendency.
 */
public class PainelPendencias extends PainelDemonstrativoAb{
	private static final long serialVersionUID = 1L;
	/**
	 * Help topic key, registered with the platform in the constructor and also returned by
	 * getHelpID.
	 */
	private static final String HELP_ID = "Como fazer para.../Verificar Avisos e Erros";
	/**
	 * Only return code defined here; retorno starts with it and the shown code never assigns it
	 * another value.
	 */
	public static final int RETORNO_FECHAR = 1;
	
	private ImageIcon imagemTitulo;
	/**
	 * Both counts start at 0 and change only in montaTableListaPendencia, which resets them before
	 * recounting; ERRO and ERRO_IMPEDITIVO both add to totalErros.
	 */
	private int totalErros = 0;
	private int totalAvisos = 0;
	private int retorno = RETORNO_FECHAR;
	/**
	 * Kept as passed, not copied, so preExibir builds rows from whatever the list holds when the
	 * panel is shown.
	 */
	private List<Pendencia> listaPendencias;
	
	// VARIABLES - do not modify
    private Action pendenciasComAcessibilidadeAction;
    private JTextField edtTotalAvisos;
    private JTextField edtTotalErros;
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * Holds header rows without a Pendencia and pendency rows with one, in the order built by
     * montaTableListaPendencia.
     */
    private JList<LinhaPendencia> jList1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane2;
    private JLabel lblTotalAvisos;
    private JLabel lblTotalErros;
    // End of variables declaration

    
    class PendenciasCellRenderer extends JLabel implements ListCellRenderer<LinhaPendencia> {
    	/**
    	 * Index of the row under the mouse, drawn underlined; -1 means no row. The list's mouse
    	 * listeners in the constructor keep it up to date.
    	 */
    	int itemSublinhado = -1;
    	
        public PendenciasCellRenderer() {
            // Opaque so that the per-row background color is actually painted.
            setOpaque(true);	
        }
        
        @Override
        public Component getListCellRendererComponent(JList<? extends LinhaPendencia> list, LinhaPendencia value, int index, boolean isSelected, boolean cellHasFocus) {
        	// Opening and closing tags are built in step: extra opening tags are appended and
        	// their closing tags are inserted at position 0, so they nest properly, e.g. a hovered
        	// pendency yields <html><p><u>text</u></p></html>.
        	StringBuilder sbTagInicial = new StringBuilder("<html><p>"); 
        	StringBuilder sbTagFinal = new StringBuilder("</p></html>");
        	StringBuilder sbNomeAcessivel = new StringBuilder(); 
			setIconTextGap(10);
        	
            // Header row: no icon, tinted background and bold text, and its accessible name is
            // prefixed with Ficha.
            if (value.getPendencia() == null) {
                setIcon(null);
                setBackground(new Color(0xe5, 0xee, 0xf3));
                sbTagInicial.append("<b>");
                sbTagFinal.insert(0, "</b>");
                sbNomeAcessivel.append("Ficha: ");
            } else {
                // Pendency row: the icon comes from the row itself. Underlining is only applied in
                // this branch, so hovering a header leaves it plain.
                setIcon(value.getTipo());
                setBackground(Color.WHITE);
                
                // AVISO is announced as a warning and ERRO as an error. Header rows are
                // announced as "Ficha".
                if (value.getSeveridade() == ValidadorDefault.AVISO) {
                	sbNomeAcessivel.append("Pendência do tipo Aviso: ");
                } else if (value.getSeveridade() == ValidadorDefault.ERRO) {
                	sbNomeAcessivel.append("Pendência do tipo Erro: ");
                }
                
                if (index == this.getItemSublinhado()) {
                	sbTagInicial.append("<u>");
                	sbTagFinal.insert(0, "</u>");
                }
            }
            // Every row gets a 5-pixel empty margin; a selected row also gets the dashed border
            // outside that margin.
            Border border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
            if (isSelected) {
            	border = BorderFactory.createCompoundBorder(new DashedBorder(new Color(0, 0, 0, 255), 5, 5, 1), border);
            }
            setBorder(border);
            
			// Each tag is replaced by a space before the row adds its own markup, e.g. Valor
			// <b>inválido</b> becomes Valor  inválido followed by a space.
			String texto = value.getCampo().replaceAll("\\<[^\\>]+\\>", " "); // Remover qualquer tag html caso exista.
            texto = UtilitariosString.insereQuebraDeLinha(texto, 150, "<br>"); // Não irá quebrar palavras no meio. Será se aproximar do tamanho máximo
            
            setText(sbTagInicial.toString() + texto + sbTagFinal.toString());
            
            // The accessible name uses the raw campo text, without the tag stripping and line
            // breaks applied to the visible text.
            sbNomeAcessivel.append(value.getCampo());
            
            this.getAccessibleContext().setAccessibleName(sbNomeAcessivel.toString());
            return this;
        }

		public int getItemSublinhado() {
			return itemSublinhado;
		}

		public void setItemSublinhado(int itemSublinhado) {
			this.itemSublinhado = itemSublinhado;
		}        
    }
    
    /**
     * Inner, non-static model so it can call the panel's montaTableListaPendencia; it keeps only
     * display rows, never the Pendencia list itself.
     */
    public class PendenciasListModel extends AbstractListModel<LinhaPendencia> {
        private List<LinhaPendencia> listaPendencias = new ArrayList<LinhaPendencia>();
        
        public void atualizarListaPendencias(List<Pendencia> listaPendencias) {
            // Replaces the rows with a freshly built list, which also resets and recounts the
            // panel's error and warning totals. The list stays empty until preExibir calls this.
            this.listaPendencias = montaTableListaPendencia(listaPendencias);
        }
        
        @Override
        public int getSize() {
            return listaPendencias.size();
        }

        @Override
        public LinhaPendencia getElementAt(int index) {
            return listaPendencias.get(index);
        }
    }
    /**
     * Creates new form PainelPendencias
     */
    public PainelPendencias(List<Pendencia> listaPendencias) {
        // initComponents must run first because it creates jList1, which the rest of the
        // constructor configures.
        initComponents();
        this.listaPendencias = listaPendencias;
        jList1.setCellRenderer(new PendenciasCellRenderer());
        
        // Hover tracking: locationToIndex gives the nearest row, or -1 on an empty list, and the
        // list repaints only when that index changes, to move the underline.
        jList1.addMouseMotionListener(new MouseAdapter() {
        	public void mouseMoved(MouseEvent me) {
				Point p = new Point(me.getX(), me.getY());
				int index = jList1.locationToIndex(p);
				if (index != ((PendenciasCellRenderer)PainelPendencias.this.jList1.getCellRenderer()).getItemSublinhado()) {
					((PendenciasCellRenderer)PainelPendencias.this.jList1.getCellRenderer()).setItemSublinhado(index);
					PainelPendencias.this.jList1.repaint();
				}
        	}
        });

        // Clicks on header rows find a null Pendencia and are ignored; an index below 0 only comes
        // from an empty list.
        jList1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {
				Point p = new Point(me.getX(), me.getY());
				int index = jList1.locationToIndex(p);
				if (index < 0) {
					return;
				}
                Pendencia pendencia = PainelPendencias.this.jList1.getModel().getElementAt(index).getPendencia();
                if (pendencia != null) {
                	selecionaPendencia(pendencia);
                }
        	}

			// Clears the underline when the mouse leaves the list, since mouseMoved stops firing
			// then.
			@Override
			public void mouseExited(MouseEvent e) {
				((PendenciasCellRenderer)PainelPendencias.this.jList1.getCellRenderer()).setItemSublinhado(-1);
				PainelPendencias.this.jList1.repaint();
			}
        	
        });
        
        // jList1 implementa a action para selecionar a pendência
        jList1.getActionMap().remove(jList1.getInputMap(WHEN_FOCUSED).get(KeyStroke.getKeyStroke("SPACE")));
        // SPACE is rebound: the list's own action for SPACE is removed from the action map, and
        // the key now runs selecionaPendencia on the selected row, matching the mouse click for
        // keyboard users.
        jList1.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke("SPACE"), "selecionaPendencia");
        jList1.getActionMap().put("selecionaPendencia", new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
                // Works from the current selection rather than a mouse point; -1 means nothing is
                // selected.
                int index = jList1.getSelectedIndex();
                if (index >= 0) {
                	Pendencia pendencia = PainelPendencias.this.jList1.getModel().getElementAt(index).getPendencia();
                    if (pendencia != null) {
                    	selecionaPendencia(pendencia);
                    }
				}
			}
        	
        });
        // The title icon is loaded once here and handed out by getImagemTitulo.
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        imagemTitulo = GuiUtil.getImage("/icones/png40px/DE_verificar_pendencias.png");
    }

    /**
     * Binds F12 on the given component so that it fires while any component of that window has
     * focus, through the key pendenciasComAcessibilidadeAction, to the action held in the field of
     * that name.
     */
    public void bindKeys(JComponent c) {
        InputMap inputMap = c.getInputMap(WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = c.getActionMap();

        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "pendenciasComAcessibilidadeAction");
        actionMap.put("pendenciasComAcessibilidadeAction", pendenciasComAcessibilidadeAction);
    }

    /**
     * String forms read by preExibir and the accessible description; they reflect the last
     * montaTableListaPendencia run.
     */
    protected String getTotalErros() {
        return totalErros + "";
    }
    
    /**
     * Numeric totals for callers; both stay 0 until montaTableListaPendencia has run at least
     * once.
     */
    public int getQtdTotalErros() {
    	return totalErros;
    }

    protected String getTotalAvisos() {
        return totalAvisos + "";
    }
    
    public int getQtdTotalAvisos() {
    	return totalAvisos;
    }

    /**
     * Navigation happens only when a declaration is open and the pendency names its panel class.
     * The field focus is attempted regardless, and the system state is reset to ESTADO_NORMAL at
     * the end even for a null pendency.
     */
    public void selecionaPendencia(Pendencia pPendencia) {
    	if (pPendencia != null) {
		    ObjetoNegocio dec = IRPFFacade.getInstancia().getDeclaracao();
		    
		    if (pPendencia.getCampoInformacao() != null) {
		    	pPendencia.getCampoInformacao().getFicha();
		    }
		    if (dec != null) {
		        // The class name selects which task action in the main window opens the ficha's
		        // panel.
		        String classe = pPendencia.getClassePainel();
		        if (classe != null) {
		            selecionarNodoArvore(classe, pPendencia);
		        } else {
		            System.err.println("Atenção: não é possível selecionar a pendência porque classe está null. O ObjetoNegocio precisa implementar ObjetoFicha.");
		        }
		    }

		    // Após selecionada a ficha é capturado o edit que está associado à informação da pendência
		    // e o método aplicaFocoPendencia é executado sobre ele.
		    final JEditCampo edit = pPendencia.getCampoInformacao() != null ? (JEditCampo) MapeamentoInformacaoEditCampo.getEditAssociado(pPendencia.getCampoInformacao()) : null;
		    
		    // invokeLater para que a chamada seja executada após os eventos de foco já enfileirados
		    if (edit != null) {
		    	SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						edit.aplicaFocoPendencia();						
					}
				});
		    }
    	}	

        IRPFUtil.setEstadoSistema(IRPFUtil.ESTADO_NORMAL);	        
    }

    /**
     * Opens the ficha panel by clicking its task action, then narrows down by tab name and item
     * number. The branch taken depends on the type of panel now shown, and that panel is read
     * again after each step that opens an item, because opening replaces the displayed panel.
     */
    protected void selecionarNodoArvore(String classePainerlFicha, Pendencia pendencia) {
        // ESTADO_NAVEGANDO_PENDENCIA is set before navigating and reset to ESTADO_NORMAL by
        // selecionaPendencia after it returns.
        IRPFUtil.setEstadoSistema(IRPFUtil.ESTADO_NAVEGANDO_PENDENCIA);
        // doClick on the task action for the panel class switches the main window to that ficha;
        // every later lookup relies on getPainelAtualmenteExibido returning that panel.
        ControladorGui.getJanelaPrincipal().getTaskActionDoPainel(classePainerlFicha).doClick(true);

        // The pendency's own tab name takes precedence and the field's tab is the fallback. With
        // neither, only the item can be selected, in the last branch of this method.
        String aba = pendencia.getNomeAba();
        if (aba == null && pendencia.getCampoInformacao() != null) {
        	aba = pendencia.getCampoInformacao().getAba();
        }
        
        if (aba != null ) {
        	// The tab path uses a semicolon as separator, e.g. Rendimentos;Detalhe gives nomeAba
        	// Rendimentos and nomeSubAba Detalhe; any third part is ignored.
        	String[] abas = aba.split(";");
        	String nomeAba = abas[0];
        	String nomeSubAba = null;
        	if (abas.length > 1) {
        		nomeSubAba = abas[1];
        	}
        	
	        PainelDemonstrativoIf panel = ControladorGui.getPainelAtualmenteExibido();
	        // Tabbed panels first switch to nomeAba, then take one of three routes: an item row in
	        // a list tab, a month tab for Renda Variável, or the escrituração panel.
	        if (panel instanceof PainelComAbasAb) {
	        	((PainelComAbasAb) panel).acionarAba(nomeAba, true);
	        	
	        	// numItem is 1-based for items and -1 for none; PainelDadosEscrituracao is
	        	// excluded here because it has its own handling further down.
	        	if(pendencia.getNumItem() > -1 && !pendencia.getClassePainel().equals(PainelDadosEscrituracao.class.getName()) ){
	        		if (((PainelComAbasAb) panel).getTabbedPane().getSelectedComponent() instanceof PainelListaAb) {
	        			// For these two panels the row is located by the model from the owning
	        			// ItemQuadroAuxiliarAb, not from numItem, and always in the table of the
	        			// first tab.
	        			if (panel instanceof PainelDadosRendIsentos
	        					&&  pendencia.getCampoInformacao().getOwner() instanceof ItemQuadroAuxiliarAb) {
	        				// Painel Rendimentos Isentos
	        				PainelAbaRendIsentosLista listaRendIsentos = (PainelAbaRendIsentosLista) ((PainelDadosRendIsentos)panel).getAbas()[0]; 
	        				IRPFTableAb tabela = listaRendIsentos.getTabela();
	        				TableModelRendIsentos model = (TableModelRendIsentos) tabela.getModel();
	        				
	        				ItemQuadroAuxiliarAb item = (ItemQuadroAuxiliarAb) pendencia.getCampoInformacao().getOwner();
	        				int indiceModel = model.obterPosicaoCorretaPendencia(item);
		        			// The model index is converted to a view row because the table may be
		        			// sorted.
		        			int indiceTabela = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(indiceModel);
	        				tabela.setRowSelectionInterval(indiceTabela, indiceTabela);
	        				((PainelListaAb) ((PainelComAbasAb) panel).getTabbedPane().getSelectedComponent()).onBtnAbrirClick(null);

	        			} else if (panel instanceof PainelDadosRendTributExclusiva
	        					&&  pendencia.getCampoInformacao().getOwner() instanceof ItemQuadroAuxiliarAb) {
	        				// Painel Rendimentos Tributação Exclusiva
	        				PainelAbaRendTributExclusivaLista listaRendTributExclusiva = (PainelAbaRendTributExclusivaLista) ((PainelDadosRendTributExclusiva)panel).getAbas()[0]; 
	        				IRPFTableAb tabela = listaRendTributExclusiva.getTabela();
	        				TableModelRendTributExclusiva modelRendTriburtExclusiva = (TableModelRendTributExclusiva) tabela.getModel();
	        				
	        				ItemQuadroAuxiliarAb item = (ItemQuadroAuxiliarAb) pendencia.getCampoInformacao().getOwner();
	        				int indiceModel = modelRendTriburtExclusiva.obterPosicaoCorretaPendencia(item);
		        			int indiceTabela = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(indiceModel);
	        				tabela.setRowSelectionInterval(indiceTabela, indiceTabela);
	        				((PainelListaAb) ((PainelComAbasAb) panel).getTabbedPane().getSelectedComponent()).onBtnAbrirClick(null);

	        			} else {
	        				// Painéis com outras abas. 
	        				tratarTelaLista(pendencia, (PainelListaAb) ((PainelComAbasAb) panel).getTabbedPane().getSelectedComponent());
	        				
	        				// Opening the item replaces the displayed panel, so it is read again
	        				// before the sub-tab is applied.
	        				panel = ControladorGui.getPainelAtualmenteExibido();
	        	    		if (panel instanceof PainelDemonstrativoAb && ((PainelDemonstrativoAb)panel).getTabbedPane() != null && nomeSubAba != null) {
	        	    			((PainelDemonstrativoAb) panel).acionarAba(nomeSubAba, true);
	        	    		}
	        			}
	        		}        		
		        }  else if ( pendencia.getCampoInformacao() != null && pendencia.getCampoInformacao().getFicha().startsWith( "Renda Variável - Operações Comuns/Day-Trade") ){
	        		// The month comes from the last word of the ficha title, cut to three
	        		// uppercase letters: a title ending in Março gives MAR, which is then
	        		// activated inside the panel of the selected tab. That word must have at least
	        		// three characters.
	        		int comeco = pendencia.getCampoInformacao().getFicha().lastIndexOf(" ")+1;
	        		String mes = pendencia.getCampoInformacao().getFicha().substring(comeco, pendencia.getCampoInformacao().getFicha().length());
	        		mes =mes.substring(0,3).toUpperCase();
	        		((PainelDemonstrativoIf) panel.getAbas()[panel.getTabbedPane().getSelectedIndex()]).acionarAba(mes, true);
	        	} else if ( pendencia.getClassePainel().equals( PainelDadosEscrituracao.class.getName())){
	        		// In the escrituração panel, the owner type of the field decides between the
	        		// titular's screens and a dependent's.
	        		if (   pendencia.getCampoInformacao().getOwner() instanceof RendPF
	        			|| pendencia.getCampoInformacao().getOwner() instanceof MesRendPF ) {
	        			// numItem -1 means the titular's own data; any other value is the
	        			// dependent's row in the Dependentes list, the panel at getAbas()[1].
	        			if (pendencia.getNumItem() == -1) {
	        				panel.acionarAba("Titular", true);
	        				PainelDadosEscrituracaoTitular paineldadosTitular = (PainelDadosEscrituracaoTitular) panel.getAbas()[0];
	        				paineldadosTitular.acionarAba("Outras Informações", true);
	        			}else { 
		        			panel.acionarAba("Dependentes", true);
		        			PainelDadosDependentesLista paineldadosDependente = (PainelDadosDependentesLista) panel.getAbas()[1];
		        			tratarTelaLista(pendencia, paineldadosDependente);
		        			// After the dependent is opened, the displayed panel is that
		        			// dependent's screen, so it is taken from getPainelAtualmenteExibido.
		        			PainelAbaEscrituracaoDependente panelDependente =  (PainelAbaEscrituracaoDependente) ControladorGui.getPainelAtualmenteExibido();
		        			panelDependente.getPainelDadosEscrituracaoDependente().acionarAba("Outras Informações", true);
	        			}
	        		}else if( pendencia.getCampoInformacao().getOwner() instanceof ItemRendPFDependente) {
	        			panel.acionarAba("Dependentes", true);
	        			PainelDadosDependentesLista paineldadosDependente = (PainelDadosDependentesLista) panel.getAbas()[1];
	        			tratarTelaLista(pendencia, paineldadosDependente);
	        			PainelAbaEscrituracaoDependente panelDependente =  (PainelAbaEscrituracaoDependente) ControladorGui.getPainelAtualmenteExibido();
	        			// Same route as for a dependent above, except that the last tab is
	        			// activated with false instead of true.
	        			panelDependente.getPainelDadosEscrituracaoDependente().acionarAba("Outras Informações", false);
	        		
	        		}else if (pendencia.getCampoInformacao().getOwner() instanceof Conta){
	        			Conta conta = (Conta) pendencia.getCampoInformacao().getOwner();
	        			// The month number is the first two characters of the unformatted
	        			// month/year: a value starting with 03 gives 3, tab label
	        			// ContasMes.obterSiglaMes(3) and the month panel at getAbas()[2], since
	        			// month panels are indexed from 0.
	        			int indiceMes = Integer.valueOf(conta.getDataMesAno().naoFormatado().substring(0,2));
	        			String siglaMes = ContasMes.obterSiglaMes(indiceMes);
	        			// An account whose CPF differs from the open declaration's CPF belongs to
	        			// a dependent, who is then found by CPF instead of by numItem.
	        			if(!conta.getCpfContribuinte().naoFormatado().equals(IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado())) {
	        				panel.acionarAba("Dependentes", true);
		        			PainelDadosDependentesLista painelDependente = (PainelDadosDependentesLista) panel.getAbas()[1];
		        			TableModelRendPFDependentes lModel = (TableModelRendPFDependentes) painelDependente.getTabela().getModel();
		        			int nLinha = 0;
		        			int indiceVetor = 0;
		        			boolean achouDependente = false;
		        			// Walks the view rows and maps each to its model index to read the
		        			// matching dependent item, so nLinha ends as the view row of the first
		        			// dependent with that CPF.
		        			for ( int i = 0 ; i< lModel.getRowCount(); i++) {
		        				 nLinha = i;
		        				 indiceVetor = ((TableRowSorter) painelDependente.getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
		        				 ColecaoRendPFDependente colecao = (ColecaoRendPFDependente)lModel.getObjetoNegocio();
		        				 ItemRendPFDependente rendPf = colecao.itens().get(indiceVetor);
		        				 if (rendPf.getCpf().naoFormatado().equals(conta.getCpfContribuinte().naoFormatado())) {
		        					 achouDependente = true;
		        					 break;
		        				 }
		        			}
		        			// se achou o dependente, seleciona ele na tabela e aciona o abrir
		        			if ( achouDependente ) {
		        				painelDependente.getTabela().selecionaCelula(0,nLinha);
		        				painelDependente.onBtnAbrirClick(null);
		        				PainelAbaEscrituracaoDependente painelDadosEscrituracaoAbaDependente = (PainelAbaEscrituracaoDependente)ControladorGui.getPainelAtualmenteExibido();
		        				PainelDadosEscrituracaoDependente painelDadosEscrituracaoDependente = painelDadosEscrituracaoAbaDependente.getPainelDadosEscrituracaoDependente();
		        				PainelDadosEscrituracaoMensalDependentes painelMesesDependente = (PainelDadosEscrituracaoMensalDependentes)painelDadosEscrituracaoDependente.getAbas()[0];
		        				painelMesesDependente.acionarAba(siglaMes, false);
		        				PainelAbaLancamentosEscrituracaoDependentes painelAbaMesLancamento = (PainelAbaLancamentosEscrituracaoDependentes)painelMesesDependente.getAbas()[indiceMes - 1];
		        				IRPFTableAb tabela = painelAbaMesLancamento.getTabela();
		        				// Inside the month, numItem is the 1-based row of the entry,
		        				// converted to the sorted view row before selection.
		        				int indiceModel = pendencia.getNumItem() - 1;
	        					int indiceTabela = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(indiceModel);
	        					tabela.setRowSelectionInterval(indiceTabela, indiceTabela);
	        					((ToolBarListener) painelAbaMesLancamento).onBtnAbrirClick(null);
		        			}
		        			// Returns in both cases so that the titular route below is never
		        			// applied to a dependent's account.
		        			return; 
	        			}
	        			// Titular route: the first tab's first inner panel holds one tab per
	        			// month, and the month panel for indiceMes sits at index indiceMes - 1.
	        			PainelDemonstrativoIf  paineldadosTitular = (PainelDemonstrativoIf) panel.getAbas()[0];
	        			PainelDemonstrativoIf painelTitular = (PainelDemonstrativoIf) paineldadosTitular.getAbas()[0];
	        			painelTitular.acionarAba(siglaMes, true);
	        			PainelAbaLancamentosEscrituracaoTitular painelAbaMesSelecionado = (PainelAbaLancamentosEscrituracaoTitular) painelTitular.getAbas()[indiceMes - 1];
	        			selecionarLinhaPainelComAbas(pendencia, painelAbaMesSelecionado);
	        		}
    			}
	        } else if (panel instanceof PainelCalculoImposto) {
	        	//Obtêm o JComponent associado ao flip presente na aba de Resumo da Declaração
	        	JComponent componente = ((PainelCalculoImposto) panel).getFlipParcelamentoInfoBancarias().getAtivo();
	        	
	        	//Selecionar a aba do formulário correspondente a pendência 
	        	if (componente instanceof SubPainelParcelamentoInfoBancarias) {	        	
	        		((PainelComAbasAb)componente).acionarAba(nomeAba, true);
	        	}
	        } else if (panel instanceof PainelListaAb || panel instanceof PainelAlimentandosLista 
	        																	|| panel instanceof PainelBensLista) {
	        	// List panels with an item open that item first and apply nomeAba to the detail
	        	// panel that opening displays; with no item, the tab is applied to the list panel
	        	// itself if it has tabs.
	        	if (pendencia.getNumItem() > -1){
	            	tratarTelaLista(pendencia, panel);
	            	
	            	panel = ControladorGui.getPainelAtualmenteExibido();
	        		if (panel instanceof PainelDemonstrativoAb) {
	        			((PainelDemonstrativoAb) panel).acionarAba(nomeAba, true);
	        		}
	        	} else if (panel instanceof PainelDemonstrativoAb) {
	        		((PainelDemonstrativoAb) panel).acionarAba(nomeAba, true);
	        	}
	        } else if (panel instanceof PainelDemonstrativoAb) {
	            	((PainelDemonstrativoAb) panel).acionarAba(nomeAba, true);
	        }
        } else if (pendencia.getNumItem() > -1){
        	// Se o painel corrente for de lista, então o item será selecionado. Por exemplo, se for PainelBensLista
        	PainelDemonstrativoIf panel = ControladorGui.getPainelAtualmenteExibido();
        	// Only list-type panels get an item selected here, and PainelListaBemImovel is
        	// excluded even though it is otherwise matched.
        	if ((panel instanceof PainelListaAb || panel instanceof PainelBensLista || panel instanceof PainelAlimentandosLista)
                    && !(panel instanceof PainelListaBemImovel)) {
        		
        		tratarTelaLista(pendencia, panel);
        	}
        }
	}

	/**
	 * ATENÇÃO: Caso o painel seja formado por múltiplas abas, o painel pode se enquadrar nesta opção de tratar tela do primeiro nível como se fosse uma lista 
	 */
	private void tratarTelaLista(Pendencia pendencia, PainelDemonstrativoIf panel) {
		// Needs a PainelPrincipalAb whose table uses a TableRowSorter; numItem 3 means model row
		// 2, shown at whatever view row the sort places it.
		IRPFTableAb tabela = ((PainelPrincipalAb)panel).getTabela();
		int indiceModel = pendencia.getNumItem() - 1;
		int indiceTabela = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(indiceModel);
		// onBtnAbrirClick opens the single selected row. Callers read the displayed panel again
		// afterwards because opening replaces it.
		tabela.setRowSelectionInterval(indiceTabela, indiceTabela);
        
		((PainelPrincipalAb)panel).onBtnAbrirClick(null);
	}
	
	/**
	 * Seleciona na tabela da aba a linha do item da pendência e aciona o abrir.
	 */
	private void selecionarLinhaPainelComAbas(Pendencia pendencia, PainelAbaAb panel) {
		// Same steps as tratarTelaLista, but for a tab panel, with opening done through
		// ToolBarListener.
		IRPFTableAb tabela  = panel.getTabela();
		int indiceModel     = pendencia.getNumItem() - 1;
		int indiceTabela    = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(indiceModel);
		           tabela       .setRowSelectionInterval(indiceTabela, indiceTabela);
                   ((ToolBarListener) panel).onBtnAbrirClick(null);
	}
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
	  private void initComponents() {

        // Builds the layout: jPanel4 holds the scrolling list with the totals bar jPanel1 at its
        // bottom, and jPanel2 below it shows the error and warning legend.
        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jPanel4 = new JPanel();
        jPanel1 = new JPanel();
        lblTotalErros = new JLabel();
        edtTotalErros = new JTextField();
        jPanel3 = new JPanel();
        lblTotalAvisos = new JLabel();
        edtTotalAvisos = new JTextField();
        jScrollPane2 = new JScrollPane();
        jList1 = new JList<LinhaPendencia>();

        setBackground(new Color(241, 245, 249));

        jPanel2.setBackground(new Color(241, 245, 249));
        jPanel2.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(new Color(204, 204, 255)), 
            BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        jPanel2.setLayout(new GridLayout(1, 0));

        jLabel4.setFont(FontesUtil.FONTE_NORMAL);
        jLabel4.setForeground(new Color(0, 74, 106));
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/erro.png")));
        // Legend: the error icon's text says it blocks saving the declaration for delivery, and
        // the warning icon's text says it does not.
        jLabel4.setText(" Impede a gravação da declaração para entrega à RFB.");
        jPanel2.add(jLabel4);

        jLabel5.setFont(FontesUtil.FONTE_NORMAL);
        jLabel5.setForeground(new Color(0, 74, 106));
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/atencao.png")));
        jLabel5.setText(" Não impede a gravação da declaração para entrega à RFB.");
        jPanel2.add(jLabel5);

        jPanel4.setLayout(new BorderLayout());

        jPanel1.setBackground(new Color(241, 245, 249));
        jPanel1.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(new Color(204, 204, 255)), 
            BorderFactory.createEmptyBorder(1, 10, 1, 1)));
        jPanel1.setPreferredSize(new Dimension(636, 35));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        lblTotalErros.setFont(FontesUtil.FONTE_NORMAL);
        lblTotalErros.setForeground(new Color(0, 74, 106));
        lblTotalErros.setText("Total de Erros ");
        jPanel1.add(lblTotalErros);

        // Read-only and disabled; preExibir fills it with the error total.
        edtTotalErros.setEditable(false);
        edtTotalErros.setHorizontalAlignment(SwingConstants.CENTER);
        edtTotalErros.setEnabled(false);
        edtTotalErros.setPreferredSize(new Dimension(45, 23));
        jPanel1.add(edtTotalErros);

        // jPanel3 is an empty 40-pixel spacer that separates the error total from the warning
        // total in the FlowLayout.
        jPanel3.setMinimumSize(new Dimension(5, 100));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(40, 4));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 40, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel3);

        lblTotalAvisos.setFont(FontesUtil.FONTE_NORMAL);
        lblTotalAvisos.setForeground(new Color(0, 74, 106));
        lblTotalAvisos.setText("Total de Avisos");
        jPanel1.add(lblTotalAvisos);

        edtTotalAvisos.setEditable(false);
        edtTotalAvisos.setHorizontalAlignment(SwingConstants.CENTER);
        edtTotalAvisos.setEnabled(false);
        edtTotalAvisos.setPreferredSize(new Dimension(45, 23));
        jPanel1.add(edtTotalAvisos);

        jPanel4.add(jPanel1, BorderLayout.SOUTH);

        // Starts with an empty model, so rows appear only after preExibir. Single selection
        // matches the SPACE action, which reads one selected index.
        jList1.setModel(new PendenciasListModel());
        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jScrollPane2.setViewportView(jList1);
        jList1.getAccessibleContext().setAccessibleName("Avisos e Erros");

        jPanel4.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        // The list area grows with the panel, while the legend keeps its preferred height below
        // it; both span the width between the container gaps.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2, GroupLayout.PREFERRED_SIZE, 730, Short.MAX_VALUE)
                    .add(jPanel4, GroupLayout.DEFAULT_SIZE, 730, Short.MAX_VALUE)
                )
                .addContainerGap()
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)
                .addPreferredGap(1)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()
            )
        );
    }

    public int getRetorno() {
    	return retorno;
    }
	
	public String getTituloPainel() {
		return "Avisos e Erros de Preenchimento";
	}
	
	public ImageIcon getImagemTitulo() {
		return imagemTitulo;
	}
	
    @Override
    public void preExibir() {
    	// Order matters: rebuilding the rows recounts the totals, so the text fields and the
    	// accessible description read them only afterwards.
    	PendenciasListModel model = (PendenciasListModel)jList1.getModel();
    	
    	model.atualizarListaPendencias(getListaPendencias());
        edtTotalErros.setText(getTotalErros() + "");
        edtTotalAvisos.setText(getTotalAvisos() + "");
        jList1.getAccessibleContext().setAccessibleDescription(obterDescricaoAcessivelListaPendencias());
    }

    public String obterDescricaoAcessivelListaPendencias() {
        // With 2 warnings and 1 error this gives Total de avisos: "2". Total de Erros: "1".
        return "Total de avisos: \"" + getTotalAvisos() + "\". Total de Erros: \"" + getTotalErros() + "\".";
    }
    
	@Override
	public String getMensagemTela() {
		// Instruction text shown with the panel, since isTelaComMensagem returns true.
		return "<html>Para corrigir erro ou aviso, clique na respectiva descrição. O "
        + "programa mostrará o campo a ser corrigido.</html>";		
	}

	@Override
	public boolean isTelaComMensagem() {
		return true;
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	public boolean isTelaComFavoritos() {
		return false;
	}

	@Override
	public JComponent getDefaultFocus() {
		return jList1;
	}
	
    /**
     * The list given to the constructor, used as the source for each rebuild in preExibir.
     */
    public List<Pendencia> getListaPendencias() {
        return listaPendencias;
    }

    /**
     * Builds the display rows and recomputes totalErros and totalAvisos from zero, so the totals
     * always match the last list built. Only AVISO, ERRO and ERRO_IMPEDITIVO become rows; any
     * other severity is neither shown nor counted. Null entries are skipped. A header row
     * (severity 0, no Pendencia) is added each time the ficha title differs from the previous
     * entry's, so the input is expected to be grouped by ficha. A ficha that reappears later gets
     * a second header.
     */
    public List<LinhaPendencia> montaTableListaPendencia(List<Pendencia> lstPendencia) {
        // Reset so that repeated calls, such as one per preExibir, do not add to earlier counts.
        totalErros = 0;
        totalAvisos = 0;
        List<LinhaPendencia> listaPendencia = new ArrayList<LinhaPendencia>(lstPendencia.size());

        int contaLinhasTitulo = 0;
        // The empty start makes the first non-null entry open a header, unless its title is itself
        // empty.
        String tituloFichaAnterior = "";
        String item = "";
        String itemPendente = "";
        for (int i = 0; i < lstPendencia.size(); i++) {
            if (lstPendencia.get(i) != null) {
            	Pendencia pendencia = lstPendencia.get(i);
                String tituloFichaAtual;
                // The title comes from the field when there is one, otherwise from the pendency's
                // collection.
                if (pendencia.getCampoInformacao() != null) {
                	tituloFichaAtual = pendencia.getCampoInformacao().getFicha();
                } else {
                	tituloFichaAtual = pendencia.getColecao().getFicha();
                }
                byte severidade = pendencia.getSeveridade();

                if (!tituloFichaAtual.equals(tituloFichaAnterior)) {
                    // A header is added only when the first entry of a new title has a listed
                    // severity. The title is recorded either way, so later entries with that title
                    // get no header.
                    if (severidade == ValidadorDefault.AVISO ||
                    	severidade == ValidadorDefault.ERRO ||
                    	severidade == ValidadorDefault.ERRO_IMPEDITIVO) {
                    	listaPendencia.add(new LinhaPendencia((byte)0, tituloFichaAtual, null));
                    }
                    tituloFichaAnterior = tituloFichaAtual;
                    contaLinhasTitulo++;
                }

                // The header step has just set tituloFichaAnterior to the current title, so every
                // non-null entry reaches the duplicate check.
                if (i == 0 || tituloFichaAtual.equals(tituloFichaAnterior)) {
                    // Consecutive duplicates collapse: an entry is skipped when the previous one
                    // exists and has the same field object (compared by reference), severity and
                    // numItem, even if its message differs. Two adjacent ERRO entries on one field
                    // for item 2 give one row and add 1 to totalErros.
                    if ((i <= 0) || (lstPendencia.get(i - 1) == null) || (pendencia.getCampoInformacao() != lstPendencia.get(i - 1).getCampoInformacao()) || (pendencia.getSeveridade() != lstPendencia.get(i - 1).getSeveridade()) || (pendencia.getNumItem() != lstPendencia.get(i - 1).getNumItem())) {
                        item = "";
                        // The item suffix is added only for numItem of 1 or more; 0 and -1 mean no
                        // item.
                        if (pendencia.getNumItem() >= 1) {
                            item = " - Item nº " + pendencia.getNumItem();
                        }

                        if (item.equals("")) {
                            itemPendente = pendencia.getMsg();
                        } else {
                            String msgPendencia = pendencia.getMsg();
                            // A trailing period is dropped before the suffix: Valor inválido. with
                            // item 2 becomes Valor inválido - Item nº 2.
                            if (msgPendencia.endsWith(".")) {
                                msgPendencia = msgPendencia.substring(0, msgPendencia.length() - 1);
                            }
                            itemPendente = msgPendencia + item;
                        }

                        // An empty message produces no row and is not counted.
                        if (!itemPendente.equals("")) {
                            switch (severidade) {
                                case ValidadorDefault.AVISO: {
                                    totalAvisos++;
                                    break;
                                }
                                case ValidadorDefault.ERRO: {
                                    totalErros++;
                                    break;
                                }
                                // ERRO_IMPEDITIVO counts as an error, like ERRO, but the renderer
                                // adds no type prefix to its accessible name.
                                case ValidadorDefault.ERRO_IMPEDITIVO: {
                                	totalErros++;
                                    break;
                                }
                            }

                            // Rows keep their Pendencia so that a click or SPACE can navigate to
                            // it.
                            if (severidade == ValidadorDefault.AVISO ||
                            	severidade == ValidadorDefault.ERRO ||
                            	severidade == ValidadorDefault.ERRO_IMPEDITIVO) {
                            	listaPendencia.add(new LinhaPendencia(severidade, itemPendente, pendencia));
                            }
                        }

                    }
                }

            }
        }
        // The returned list replaces the model's rows; header rows are LinhaPendencia entries with
        // severity 0 and no Pendencia.
        return listaPendencia;
    }
    
}
