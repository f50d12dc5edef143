/*
 * Swing form that edits one ImovelAR from the rural activity's exterior property collection, with
 * its widgets bound to the object's code, name, location, area, participation and exploration
 * condition. The constructor builds the widgets, binds them, then observes participation so the
 * Participants button and the participant list follow its value. When the panel opens for an
 * existing item it keeps a copy, and Cancel swaps that copy back into the collection at the same
 * position. For a new item, Cancel removes it. Back and Cancel both return to the identification
 * panel.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Observador;

public class PainelAbaDadosImovelExteriorDetalhe extends PainelDemonstrativoAb {

	/**
	 * Identificador da versao de classe
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Titulo do painel
	 */
	private static final String TITULO = "Dados do Imóvel Explorado";
	/**
	 * Built from the same path prefix plus TITULO; registered with the platform in the constructor
	 * and also returned by getHelpID, so both must stay equal.
	 */
	private static final String HELP_ID = "Demonstrativo da Atividade Rural/" 
		+ "Atividade Rural - Fichas/" + TITULO;	
	
	/**
	 * Object being edited; the same instance that sits in the collection, which is why
	 * executaCancelar can find and remove it by identity.
	 */
	private ImovelAR imovelAR = null;
	/**
	 * Snapshot taken only when emEdicao is true; stays null for a new item, and is the object
	 * reinserted on Cancel.
	 */
	private ImovelAR itemInicial = null;
	/**
	 * True when opened for an item already in the list; decides whether Cancel restores
	 * itemInicial or just drops the item.
	 */
	private boolean emEdicao = false;
	
	private JButton btParticipantes;
	private JAutoCompleteEditCodigo cmbCodigoAtividade;
	private JAutoCompleteEditCodigo cmbCondicaoExploracao;
	private JEditValor edtArea;
	private JEditAlfa edtLocalizacao;
	private JEditAlfa edtNome;
	private JEditValor edtParticipacao;
	private JPanel jPanel2;
	private JLabel lblArea;
	private JLabel lblCodigoAtividade;
	private JLabel lblCondicaoExploracao;
	private JLabel lblLocalizacao;
	private JLabel lblNome;
	private JLabel lblParticipacao;
	private JLabel lblTitulo;

	/**
	 * Construtor do painel
	 */
	public PainelAbaDadosImovelExteriorDetalhe(ImovelAR imovelAR, boolean emEdicao){
		this.imovelAR = imovelAR;
		this.emEdicao = emEdicao;
		// The copy is taken before any widget is bound, so it holds the values as they were when
		// the panel opened.
		if (emEdicao) {
			itemInicial = imovelAR.obterCopia();
		}
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID );
		// Must run before associarInformacao and verificaParticipacao, which dereference the
		// widgets and the button created here.
		initComponents();
		associarInformacao();
		// Re-evaluates the button on every change to participation, so typing a value below 100
		// enables it immediately.
		this.imovelAR.getParticipacao().addObservador(new Observador() {
			public void notifica(Object celula, String ndice, Object valor, Object origem) {
				verificaParticipacao();
		   	}
		});
		// Initial call so the button matches the value already loaded; initComponents leaves it
		// disabled.
		verificaParticipacao();
	}
	
	/**
	 * Método que verifica se a participação é menor que 100 para habilitar
	 * ou não o botão de participantes.
	 */
	private void verificaParticipacao(){
		// Compares against the text "100,00" (comma decimal). For example, 60,00 enables the
		// button, while 100,00 disables it and empties the participant list.
		if(imovelAR.getParticipacao().comparacao("<", "100,00")){
			btParticipantes.setEnabled(true);
		}else{
			btParticipantes.setEnabled(false);
			// Runs on every notification and on construction, so any item at 100% or more never
			// keeps participants; an existing item opened at 100% loses its list here.
			imovelAR.getParticipantesImovelAR().clear();
		}
		
	}
	
	
	/**
	 * Associa os componentes do Swing com os atributos da classe
	 */
	private void associarInformacao(){
		// Each call binds one widget to the matching attribute of imovelAR, so no copy-back step
		// is needed when leaving the panel.
		cmbCodigoAtividade.setInformacao(imovelAR.getCodigo());
		edtNome.setInformacao(imovelAR.getNome());
		edtLocalizacao.setInformacao(imovelAR.getLocalizacao());
		edtArea.setInformacao(imovelAR.getArea());
		edtParticipacao.setInformacao(imovelAR.getParticipacao());
		cmbCondicaoExploracao.setInformacao(imovelAR.getCondicaoExploracao());
	}

	
	/**
	 * Ação executada quando o botão Voltar é pressionado.
	 * 
	 */
	public void executaVoltar() {
		// Leaves without touching itemInicial, so edits made on imovelAR are kept.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_AR_IDENTIFICACAO);
	}
	
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
 // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
 private void initComponents() {

         lblTitulo = new JLabel();
         jPanel2 = new JPanel();
         lblCodigoAtividade = new JLabel();
         cmbCodigoAtividade = new JAutoCompleteEditCodigo();
         lblNome = new JLabel();
         edtNome = new JEditAlfa();
         lblLocalizacao = new JLabel();
         edtLocalizacao = new JEditAlfa();
         lblArea = new JLabel();
         edtArea = new JEditValor();
         lblParticipacao = new JLabel();
         edtParticipacao = new JEditValor();
         lblCondicaoExploracao = new JLabel();
         cmbCondicaoExploracao = new JAutoCompleteEditCodigo();
         btParticipantes = new JButton();

         // Panel background and title colour; the white inner panel with a light border holds the
         // fields.
         setBackground(new Color(241, 245, 249));
         setForeground(new Color(255, 255, 255));

         lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
         lblTitulo.setForeground(new Color(0, 74, 106));
         lblTitulo.setText("Dados do Imóvel Explorado");

         jPanel2.setBackground(new Color(255, 255, 255));
         jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

         lblCodigoAtividade.setFont(FontesUtil.FONTE_NORMAL);
         lblCodigoAtividade.setForeground(FontesUtil.COR_TEXTO_NORMAL);
         lblCodigoAtividade.setLabelFor(cmbCodigoAtividade);
         lblCodigoAtividade.setText("Código da atividade");

         cmbCodigoAtividade.setToolTipText("Código da atividade");

         lblNome.setFont(FontesUtil.FONTE_NORMAL);
         lblNome.setForeground(FontesUtil.COR_TEXTO_NORMAL);
         lblNome.setLabelFor(edtNome);
         lblNome.setText("Nome");

         lblLocalizacao.setFont(FontesUtil.FONTE_NORMAL);
         lblLocalizacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
         lblLocalizacao.setText("Localização");

         lblArea.setFont(FontesUtil.FONTE_NORMAL);
         lblArea.setForeground(FontesUtil.COR_TEXTO_NORMAL);
         lblArea.setText("Área (ha)");

         lblParticipacao.setFont(FontesUtil.FONTE_NORMAL);
         lblParticipacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
         lblParticipacao.setText("Participação (%)");

         lblCondicaoExploracao.setFont(FontesUtil.FONTE_NORMAL);
         lblCondicaoExploracao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
         // Text and font only; the field this label describes is cmbCondicaoExploracao, laid out
         // below it.
         lblCondicaoExploracao.setLabelFor(cmbCodigoAtividade);
         lblCondicaoExploracao.setText("Condição de exploração");

         btParticipantes.setText("Participantes");
         // Starts disabled; the constructor's verificaParticipacao call sets the real state after
         // binding.
         btParticipantes.setEnabled(false);
         btParticipantes.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 btParticipantesActionPerformed(evt);
             }
         });

         // Fields stack vertically in one column, except the last row, where area and exploration
         // condition sit on the left and participation with the Participants button on the right.
         GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
         jPanel2.setLayout(jPanel2Layout);
         jPanel2Layout.setHorizontalGroup(
             jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
             .add(jPanel2Layout.createSequentialGroup()
                 .addContainerGap()
                 .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                     .add(cmbCodigoAtividade, GroupLayout.PREFERRED_SIZE, 659, GroupLayout.PREFERRED_SIZE)
                     .add(lblCodigoAtividade)
                     .add(edtNome, GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE)
                     .add(lblNome)
                     .add(lblLocalizacao)
                     .add(lblArea)
                     .add(edtArea, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                     .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
                         .add(GroupLayout.LEADING, edtLocalizacao, GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE)
                         .add(jPanel2Layout.createSequentialGroup()
                             .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                 .add(jPanel2Layout.createSequentialGroup()
                                     .add(lblCondicaoExploracao)
                                     .add(0, 0, Short.MAX_VALUE))
                                 .add(cmbCondicaoExploracao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                             .addPreferredGap(LayoutStyle.RELATED)
                             .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                 .add(lblParticipacao)
                                 .add(jPanel2Layout.createSequentialGroup()
                                     .add(edtParticipacao, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                                     .addPreferredGap(LayoutStyle.RELATED)
                                     .add(btParticipantes))))))
                 .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );
         // Forces code, name and location to share one width, so changing the 659 preferred size
         // on one of them affects all three.
         jPanel2Layout.linkSize(new Component[] {cmbCodigoAtividade, edtLocalizacao, edtNome}, GroupLayout.HORIZONTAL);

         // Vertical order is label, small fixed gap, field, for each row; the trailing parallel
         // group aligns the bottoms of the two final columns.
         jPanel2Layout.setVerticalGroup(
             jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
             .add(jPanel2Layout.createSequentialGroup()
                 .addContainerGap()
                 .add(lblCodigoAtividade)
                 .add(2, 2, 2)
                 .add(cmbCodigoAtividade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.RELATED)
                 .add(lblNome)
                 .add(2, 2, 2)
                 .add(edtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.RELATED)
                 .add(lblLocalizacao)
                 .add(1, 1, 1)
                 .add(edtLocalizacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.RELATED)
                 .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
                     .add(jPanel2Layout.createSequentialGroup()
                         .add(lblArea)
                         .add(1, 1, 1)
                         .add(edtArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                         .addPreferredGap(LayoutStyle.RELATED)
                         .add(lblCondicaoExploracao)
                         .add(2, 2, 2)
                         .add(cmbCondicaoExploracao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                     .add(jPanel2Layout.createSequentialGroup()
                         .add(lblParticipacao)
                         .add(2, 2, 2)
                         .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                             .add(btParticipantes)
                             .add(edtParticipacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                 .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );

         cmbCodigoAtividade.getAccessibleContext().setAccessibleName("Código da atividade");
         edtNome.getAccessibleContext().setAccessibleName("Nome");
         edtLocalizacao.getAccessibleContext().setAccessibleName("Localização");
         edtArea.getAccessibleContext().setAccessibleName("Área (em hectares)");
         edtParticipacao.getAccessibleContext().setAccessibleName("Participação");
         cmbCondicaoExploracao.getAccessibleContext().setAccessibleName("Condição exploração");

         // Outer layout places the title above the bordered panel, which takes all remaining
         // height and width.
         GroupLayout layout = new GroupLayout(this);
         this.setLayout(layout);
         layout.setHorizontalGroup(
             layout.createParallelGroup(GroupLayout.LEADING)
             .add(layout.createSequentialGroup()
                 .addContainerGap()
                 .add(layout.createParallelGroup(GroupLayout.LEADING)
                     .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .add(layout.createSequentialGroup()
                         .add(lblTitulo)
                         .add(0, 0, Short.MAX_VALUE)))
                 .addContainerGap())
         );
         layout.setVerticalGroup(
             layout.createParallelGroup(GroupLayout.LEADING)
             .add(layout.createSequentialGroup()
                 .addContainerGap()
                 .add(lblTitulo)
                 .addPreferredGap(LayoutStyle.RELATED)
                 .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                 .addContainerGap())
         );
     }// </editor-fold>//GEN-END:initComponents

    private void btParticipantesActionPerformed(ActionEvent evt){
    	// Passes the item's own participant collection, not a copy, plus the item's unformatted
    	// index, so changes made in the dialog land directly on imovelAR.
    	GuiUtil.exibeDialog(new PainelQuadroAuxiliarParticipantesLista(imovelAR.getParticipantesImovelAR(), "Participantes",
    			true,imovelAR.getIndice().naoFormatado()), true,"Participantes",true);
    }
	
	/**
	 * Método para definir qual handle do objeto deve receber o foco inicial
	 * no painel.
	 */
	public JComponent getDefaultFocus() {
		// Code field gets focus first because it is the top field of the form.
		return cmbCodigoAtividade;
	}

	/**
	 * Retorna a imagem do panel para mostrar no título da tela
	 */
	public ImageIcon getImagemTitulo(){
		// Icon shown next to the title in the frame header.
		return GuiUtil.getImage("/icones/png40px/AR_dados_imovel.png");
	}	

	/**
	 * Retorna o texto a ser apresentado como título do painel
	 */
	public String getTituloPainel(){
		return TITULO;
	}

	/**
	 * Define se o panel tem tratamento especial para o evento Voltar
	 */
	public boolean isTelaComVoltar() {
	  // Returning true routes the Back action to executaVoltar.
	  return true;
    }
    
	/**
	 * Define se o panel tem tratamento especial para o evento Cancelar
	 */
	public boolean isTelaComCancelar() {
		// Returning true routes the Cancel action to executaCancelar.
		return true;
	}
	
	/**
	 * Ação executada quando o botão Cancelar é pressionado.
	 * 
	 */
	public void executaCancelar() {
		// Restores the snapshot in place. If the edited item is at index 2 of 4, indexOf gives 2,
		// removal leaves 3 items, and the copy is inserted back at index 2, keeping the list
		// order; indexOf must run before the removal.
		if(emEdicao){
			int posicao = ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior()
					.getIdentificacaoImovel().itens().indexOf(imovelAR);
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior()
				.getIdentificacaoImovel().remove(imovelAR);
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior()
				.getIdentificacaoImovel().itens().add(posicao,itemInicial);
		}else{
				// A new item was already added to the collection before this panel opened, so
				// Cancel only has to remove it.
				ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior()
				.getIdentificacaoImovel().remove(imovelAR);
		}
		// Both branches end on the identification panel, matching executaVoltar.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_AR_IDENTIFICACAO);	
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

  @Override
  public boolean isTelaComFavoritos() {
      // This panel is never offered as a favourite.
      return false;
  }

}
