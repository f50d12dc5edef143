/*
 * Shows a Swing panel where the user picks what to output for one declaration: the whole
 * declaration or chosen parts, and either preview or print. The constructor wires listeners that
 * keep the tipoImpressao field and the enabled state of the part checkboxes in step. The OK button
 * checks temFichaSelecionada and then calls processa with the value of getTipoOperacao. processa
 * closes the dialog and opens the declaration through IRPFFacade, first restoring the transmitted
 * copy when a receipt exists. It then cleans and saves the declaration, writes its data file with
 * ConversorMidas, and passes that file to a Relatorio configured through named parameters.
 */
package serpro.ppgd.irpf.gui.dialogs;

import br.gov.serpro.updater.DialogoOcupado;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.ConstantesGlobaisGUI;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.PreenchedorFichasImpressao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.impressao.Relatorio;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.txt.util.ConversorMidas;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Keeps three pieces of state: the chosen declaration identifier, the print mode (tipoImpressao)
 * and a cancel flag. Every checkbox and radio button lives here, and processa reads them directly
 * when it builds the report. The panel must sit inside a JDialog, because the cancel handler casts
 * the root component to JDialog.
 */
public class PainelSelecaoTipoImpressaoNova extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Help topic key; the identifier constructor registers it on both the panel and the Ajuda
	 * button.
	 */
	private static final String HELP_ID = "Como fazer para.../Imprimir Declaração";
	/**
	 * The two values tipoImpressao takes; processa and temFichaSelecionada branch on them.
	 */
	public static final int IMPRESSAO_POR_PARTES = 1;
	/**
	 * The default value of tipoImpressao, matching rdTodaDeclaracao being preselected in
	 * initComponents.
	 */
	public static final int IMPRESSAO_TODA_DECLARACAO = 0;
	
	/**
	 * Changed only through setTipoImpressao, which the two radio listeners call. When it equals
	 * IMPRESSAO_TODA_DECLARACAO, temFichaSelecionada skips the checkbox test.
	 */
	private int tipoImpressao = IMPRESSAO_TODA_DECLARACAO;
	/**
	 * Passed to every PreenchedorFichasImpressao call and set to false after each ficha that
	 * counts. It is an instance field that starts true, and nothing in this class sets it back to
	 * true. A second processa call on the same panel therefore starts with it already false.
	 */
	private boolean primeiroRelatorio = true;

	/**
	 * Stays null when the no-argument constructor is used; the other constructors and processa
	 * dereference it.
	 */
	private IdentificadorDeclaracao identificadorDec = null;
	/**
	 * Set to true by the Cancelar handler; setCancelou and isCancelou expose it to whoever shows
	 * the dialog.
	 */
	private boolean cancelou = false;
     /**
      * Makes rdTodaDeclaracao and rdPartes mutually exclusive.
      */
     private ButtonGroup btgItensDeclaracao;
     /**
      * Makes rbVisualizar and rbImprimir mutually exclusive; getTipoOperacao reads which one is
      * selected.
      */
     private ButtonGroup btgTipoOperacao;
     private JButton btnAjuda;
     private JButton btnCancelar;
     private JButton btnOk;
     /**
      * Each part checkbox below drives one or more ficha parameters in the IMPRESSAO_POR_PARTES
      * branch of processa.
      */
     public JCheckBox chkARBrasil;
     public JCheckBox chkARExterior;
     public JCheckBox chkAlimentandos;
     public JCheckBox chkBens;
     public JCheckBox chkConjuge;
     public JCheckBox chkContribuinte;
     public JCheckBox chkDependentes;
     public JCheckBox chkDividas;
     public JCheckBox chkDoacaoDiretamenteDeclaracao;
     public JCheckBox chkDoacoes;
     public JCheckBox chkDoacoesCampanha;
     public JCheckBox chkEspolio;
     public JCheckBox chkFundoInvestDependentes;
     public JCheckBox chkFundoInvestTitular;
     public JCheckBox chkGCAP;
     public JCheckBox chkHerdeiros;
     public JCheckBox chkImpostoPago;
     public JCheckBox chkPagamentos;
     public JCheckBox chkRendAcmDependentes;
     public JCheckBox chkRendAcmTitular;
     public JCheckBox chkRendIsentos;
     public JCheckBox chkRendPFDep;
     public JCheckBox chkRendPFTitular;
     public JCheckBox chkRendPJDep;
     public JCheckBox chkRendPJExigSuspDependente;
     public JCheckBox chkRendPJExigSuspTitular;
     public JCheckBox chkRendPJTitular;
     public JCheckBox chkRendSujTributExcl;
     public JCheckBox chkRendaVariavelDependentes;
     public JCheckBox chkRendaVariavelTitular;
     public JCheckBox chkResumoDeclaracao;
     public JCheckBox chkSaida;
     /**
      * Not a ficha of its own: its listener copies its state to every other checkbox in
      * pPartesDeclaracao, but temFichaSelecionada still counts it.
      */
     public JCheckBox chkTodos;
     /**
      * Shows the CPF of identificadorDec; the constructor disables its focus component, so it is
      * display only.
      */
     private JEditCPF edtCPF;
     private JLabel jLabel1;
     private JLabel jLabel2;
     private JLabel jLabel3;
     private JPanel jPanel1;
     private JScrollPane jScrollPane1;
     /**
      * The container that the chkTodos listener and habilitarSelecaoPartesDeclaracao walk. Any
      * JCheckBox added to it is toggled and enabled together with the others.
      */
     private JPanel pPartesDeclaracao;
     private JRadioButton rbImprimir;
     private JRadioButton rbVisualizar;
     public JRadioButton rdPartes;
     public JRadioButton rdTodaDeclaracao;

	/**
	 * Only builds the components. It registers no help ID, sets no CPF, adds no radio or chkTodos
	 * listeners, and leaves identificadorDec null.
	 */
	public PainelSelecaoTipoImpressaoNova() {
		this.initComponents();
	}
	
	/**
	 * Builds the panel for one declaration. The identifier is stored before initComponents and
	 * before habilitarSelecaoPartesDeclaracao, because that method reads it to decide which
	 * checkboxes are visible.
	 */
	public PainelSelecaoTipoImpressaoNova(IdentificadorDeclaracao id) {
		identificadorDec = id;
		this.initComponents();

		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);

		// Shows the identifier's CPF, then disables the editor's focus component so the user
		// cannot change the CPF shown.
		edtCPF.setInformacao(identificadorDec.getCpf());
		edtCPF.getComponenteFoco().setEnabled(false);

		// Starts with every part checkbox disabled, matching the preselected "Toda a declaração"
		// option. The same call also applies the visibility rules for Herdeiros, Saída and
		// Cônjuge.
		habilitarSelecaoPartesDeclaracao(false);

		// Selecting the whole declaration sets the mode, disables the part checkboxes and enables
		// OK; their checked state is kept.
		rdTodaDeclaracao.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(rdTodaDeclaracao.isSelected()) {
					// The update runs later on the Swing event thread, after the current action
					// event has finished, so tipoImpressao changes only once this runnable
					// executes.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							setTipoImpressao(IMPRESSAO_TODA_DECLARACAO);
							habilitarSelecaoPartesDeclaracao(false);
							btnOk.setEnabled(true);
						}
					});
				}
			}
		});
		
		// Mirror of the listener above for "Partes da declaração": it sets IMPRESSAO_POR_PARTES
		// and enables the part checkboxes.
		rdPartes.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(rdPartes.isSelected()) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							setTipoImpressao(IMPRESSAO_POR_PARTES);
							habilitarSelecaoPartesDeclaracao(true);
							btnOk.setEnabled(true);
						}
					});
				}
			}
		});
		
		// Copies chkTodos's new state to every other JCheckBox in pPartesDeclaracao, without
		// looking at visibility or enabled state. For example, checking it on a declaration where
		// isEspolio is false still selects the hidden chkHerdeiros, so processa will fill the
		// Herdeiros ficha.
		chkTodos.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				boolean isSelected = chkTodos.isSelected();
				int totalComp = pPartesDeclaracao.getComponentCount();
				for (int i = 0; i < totalComp; i++) {
					Component comp = pPartesDeclaracao.getComponent(i);
					// Excluding chkTodos itself stops the loop from rewriting the box that fired
					// the event.
					if(comp instanceof JCheckBox && !comp.equals(chkTodos)) {
						((JCheckBox)comp).setSelected(isSelected);
					}
				}
			}
		});
	}

	
	/**
	 * Enables or disables every JCheckBox in pPartesDeclaracao, chkTodos included, and then
	 * reapplies the visibility rules on each call. It requires identificadorDec to be non-null.
	 */
	private void habilitarSelecaoPartesDeclaracao(boolean habilitar) {
		for (int i = 0; i < pPartesDeclaracao.getComponentCount(); i++) {
			if(pPartesDeclaracao.getComponent(i) instanceof JCheckBox) {
				((JCheckBox)pPartesDeclaracao.getComponent(i)).setEnabled(habilitar);
			}
		}

		// Herdeiros is offered only for an espólio declaration and Saída only for a saída
		// declaration; chkConjuge is always hidden.
		chkHerdeiros.setVisible(identificadorDec.isEspolio());
		chkSaida.setVisible(identificadorDec.isSaida());
		chkConjuge.setVisible(false);
	}
	
	/**
	 * Same as the identifier constructor, but when salvarImagem is true the Imprimir option is
	 * hidden. rbVisualizar stays preselected, so getTipoOperacao then returns 1 unless other code
	 * changes the selection.
	 */
	public PainelSelecaoTipoImpressaoNova(IdentificadorDeclaracao id, boolean salvarImagem) {
		this(id);

		if(salvarImagem) {
			rbImprimir.setVisible(false);
		}
	}


	/**
	 * Called by the OK handler with the value of getTipoOperacao. It closes the dialog, opens the
	 * declaration, removes empty records and saves it, generates the data file, and builds and
	 * shows the report. In the whole mode the report gets only a few fixed parameters. In the
	 * parts mode it gets one flag per ficha, and the matching PreenchedorFichasImpressao routine
	 * fills each selected ficha. Errors while opening are sent to ControladorGui.tratarException
	 * and end the method; errors while generating are only logged.
	 */
	public void processa(int tipoOperacao) {
     String pathDados = null;
     IdentificadorDeclaracao idDec = identificadorDec;
		DeclaracaoIRPF dec = null;

		// A MalformedURLException here is only logged and the method carries on.
		try {
			pathDados = identificadorDec.getPathArquivoAsURL().toString();
		} catch (MalformedURLException e) {
			LogPPGD.erro(e.getMessage());
		}
        
        // The dialog is closed before the declaration is opened, so later failures are reported
        // through ControladorGui or the log, not on this panel.
        GuiUtil.fecharDialog(this);

        try {
            
            // Any receipt number other than RECIBO_EM_PREENCHIMENTO means the declaration was
            // transmitted, so its stored transmitted file is used to correct the data before
            // printing.
            if (!idDec.getNumReciboTransmitido().naoFormatado().equals(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)) {
                // Declaração transmitida que possui backup

                // 1 - Salva o status de emm memória
                boolean existe = IRPFFacade.existeDeclaracaoEmPreenchimento(idDec.getCpf().naoFormatado());
                
                // 2- Restaurar o backup
                ImportadorTxt importador = new ImportadorTxt();
                // Reads the transmitted file named by IRPFUtil into decModelo, which step 4 uses
                // as the reference copy.
                DeclaracaoIRPF decModelo = importador
                        .restaurarDeclaracao(
                        		new File(IRPFUtil.obterNomeCompletoArquivoTransmitido(idDec)),
                                false);
                
                // 3- Abre a declaração
                IRPFFacade.abreDeclaracao(idDec);
                
                // 4- corrigir os bens corrompidos
                IRPFFacade.getInstancia().getBens().corrigirCorrupcaoRenavam(IRPFFacade.getInstancia().getDeclaracao(), decModelo);
                
                // 5 - Desfaz a restauração da declaração se não existia em memória
                if(!existe)
                	IRPFFacade.excluirDeclaracao(idDec.getCpf().naoFormatado(), IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
                
            } else
                // Senão abre a declaração
                IRPFFacade.abreDeclaracao(idDec);
		} catch (HashInvalidoException|GeracaoTxtException|IOException e) {
			// HashInvalidoException, GeracaoTxtException and IOException all end processa here.
			// Nothing is printed and the dialog is already closed.
			ControladorGui.tratarException(e);
			return;
		}
		// Runs only when the try above completed, so from here on the method works on the
		// declaration the facade has just opened.
		dec = IRPFFacade.getInstancia().getDeclaracao();
        // Removes blank entries from every collection and checks legacy payment data; the save
        // call after it stores the result before the data file is generated.
        dec.excluirRegistrosEmBrancoTodasColecoes();
        dec.getPagamentos().verificarLegadoPagamentos();
        IRPFFacade.getInstancia().salvarDeclaracaoAberta();
        
		// Selects the PDF name segment. For example, a declaration whose retificadora flag equals
		// Logico.SIM gets "retif", and any other value keeps "origi".
		String retifOrigi= "origi";
		if(idDec.getDeclaracaoRetificadora().naoFormatado().equals(Logico.SIM)) {
			retifOrigi= "retif";
		}
		// The PDF name is built from the unformatted CPF, the origi/retif segment and the fixed
		// kind "declaracao". Both modes below pass it to Relatorio.
		String nomePdf=IRPFUtil.obterNomeArquivoPDF(idDec.getCpf().naoFormatado(),retifOrigi,"declaracao",null);		
		
		// Set by ConversorMidas in either branch; it stays null if generation throws.
		String pathDec = null;
		if(getTipoImpressao() == IMPRESSAO_TODA_DECLARACAO) {
			try {
				// Busy dialog; this branch calls atualiza three times before finaliza.
				DialogoOcupado diaOcupado = DialogoOcupado.exibeDialogo(0, 4, "Gerando impressão...");
				ConversorMidas midas = new ConversorMidas();
				diaOcupado.atualiza();
				// Writes the declaration's data file and returns its path, which becomes the data
				// source of the report.
				pathDec = midas.gerarDeclaracaoMidas(identificadorDec);
				diaOcupado.atualiza();
				String exercicio=ConstantesGlobais.EXERCICIO;
				// Uses the Jasper report named after the exercise. For example, if EXERCICIO were
				// "2020" the report would be "DIRPF2020.jasper". tipoOperacao is passed unchanged
				// from getTipoOperacao.
				Relatorio novaImpressao= new Relatorio("Declaração","DIRPF"+exercicio+".jasper", pathDec,"/result",tipoOperacao,nomePdf,true);
				// The PATH parameter is always set to an empty string in both modes.
				novaImpressao.addParametro("PATH","");
				// Exactly one of these two Boolean parameters is set: emPreenchimento for a
				// declaration still being filled in, oficial for a transmitted one.
				if (IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO.equals(idDec.getNumReciboTransmitido().naoFormatado())) {
					novaImpressao.addParametro("emPreenchimento",Boolean.valueOf(true));
				} else {
					novaImpressao.addParametro("oficial",Boolean.valueOf(true));
				}
				diaOcupado.atualiza();
				// Shows the report; the busy dialog is closed only after visualizar returns.
				novaImpressao.visualizar();
				diaOcupado.finaliza();
			} catch (GeracaoTxtException | IOException e) {
				LogPPGD.erro(e.getMessage());
			}
		} else if(getTipoImpressao() == IMPRESSAO_POR_PARTES) {
			// The parts mode builds the same base report and then adds one parameter group per
			// checkbox.
			DialogoOcupado diaOcupado = DialogoOcupado.exibeDialogo(0, 4, "Gerando impressão...");
			diaOcupado.atualiza();
			ConversorMidas midas = new ConversorMidas();
			diaOcupado.atualiza();
			try {
				// A failure here is logged and leaves pathDec null, which the next test checks.
				pathDec = midas.gerarDeclaracaoMidas(identificadorDec);
			} catch (GeracaoTxtException | IOException e) {
				LogPPGD.erro(e.getMessage());
			}
			
			// With no data file there is nothing to report, so the method returns. This also skips
			// the cache cleanup at the end.
			if(pathDec==null)
				return;				

			String exercicio=ConstantesGlobais.EXERCICIO;
			diaOcupado.atualiza();
			Relatorio novaImpressao= new Relatorio("Declaração","DIRPF"+exercicio+".jasper", pathDec,"/result",tipoOperacao,nomePdf,true);
			// The busy dialog is closed before the fichas are filled, so that filling and
			// visualizar run without it.
			diaOcupado.finaliza();
			if (IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO.equals(idDec.getNumReciboTransmitido().naoFormatado())) {
				novaImpressao.addParametro("emPreenchimento",Boolean.valueOf(true));
			} else {
				novaImpressao.addParametro("oficial",Boolean.valueOf(true));
			}			
			// From here each checkbox block follows one pattern. If the box is selected, the
			// matching preenche routine runs with the current primeiroRelatorio, the flag becomes
			// false, and the ficha parameter is "true". If it is not selected, only the parameter
			// "false" is added. Parameter values are the strings "true" and "false", not Boolean
			// objects.
			novaImpressao.addParametro("PATH","");
			// Declaracao simplificada
			if(idDec.isCompleta()) {
				novaImpressao.addParametro("decCompleta","0");
			} else {
				novaImpressao.addParametro("decCompleta","1");
			}			
	
			if(chkContribuinte.isSelected()) {
				// Some preenche routines take the report first and the declaration second, and
				// others the reverse, so check the argument order when adding a ficha.
				PreenchedorFichasImpressao.preencheContribuinte(novaImpressao, dec, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaContribuinte", "true");
			} else {
				novaImpressao.addParametro("fichaContribuinte", "false");
			}
			
			if(chkDependentes.isSelected()) {		
				PreenchedorFichasImpressao.preencheDependentes(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaDependentes", "true");
			} else {
				novaImpressao.addParametro("fichaDependentes", "false");
			}
			
			if(chkAlimentandos.isSelected()) {
				PreenchedorFichasImpressao.preencheAlimentandos(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaAlimentandos", "true");
			} else {
				novaImpressao.addParametro("fichaAlimentandos", "false");
			}
						
			if(chkHerdeiros.isSelected()) {
				PreenchedorFichasImpressao.preencheHerdeiros(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaHerdeiros", "true");
			} else {
				novaImpressao.addParametro("fichaHerdeiros", "false");
			}
			
			if(chkRendPJTitular.isSelected()) {
				PreenchedorFichasImpressao.preencheRendPJTitular(novaImpressao, dec, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendimentosTributaveisPJTitular", "true");
			} else {
				novaImpressao.addParametro("fichaRendimentosTributaveisPJTitular", "false");
			}

			if(chkRendPJDep.isSelected()) {
				PreenchedorFichasImpressao.preencheRendPJDependente(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendimentosTributaveisPJDependente", "true");
			} else {
				novaImpressao.addParametro("fichaRendimentosTributaveisPJDependente", "false");
			}

			if(chkRendPFTitular.isSelected()) {
				PreenchedorFichasImpressao.preencheRendPFTitular(dec, novaImpressao, primeiroRelatorio);
				// The Vazia parameter records whether the titular PF income collection is empty,
				// so the report can tell an empty ficha from a filled one.
				novaImpressao.addParametro("fichaRendimentosTributaveisPFTitularVazia", Boolean.toString(dec.getRendPFTitular().isVazio()));
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendimentosTributaveisPFTitular", "true");
			} else {
				novaImpressao.addParametro("fichaRendimentosTributaveisPFTitular", "false");
			}

			if(chkRendPFDep.isSelected()) {
				PreenchedorFichasImpressao.preencheRendPFDependente(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				// Dependent PF income is reported under one of two flags. For example, if any
				// dependent entry lacks a CPF, the ficha flag is "false" and SemCPF is "true"; if
				// every CPF is filled, the values are swapped. In both cases the Vazia flag is
				// set.
				if (!dec.getRendPFDependente().todosCpfsPreenchidos()) {
					novaImpressao.addParametro("fichaRendimentosTributaveisPFDependente", "false");
					novaImpressao.addParametro("fichaRendimentosTributaveisPFDependenteSemCPF", "true");
					novaImpressao.addParametro("fichaRendimentosTributaveisPFDependenteVazia", Boolean.toString(dec.getRendPFDependente().isVazio()));
				}
				else {
					novaImpressao.addParametro("fichaRendimentosTributaveisPFDependente", "true");
					novaImpressao.addParametro("fichaRendimentosTributaveisPFDependenteSemCPF", "false");
					novaImpressao.addParametro("fichaRendimentosTributaveisPFDependenteVazia", Boolean.toString(dec.getRendPFDependente().isVazio()));
				}
			}
			else {
				// The Vazia parameter is added only when the box is selected.
				novaImpressao.addParametro("fichaRendimentosTributaveisPFDependente", "false");				
				novaImpressao.addParametro("fichaRendimentosTributaveisPFDependenteSemCPF", "false");
			}

			if(chkRendIsentos.isSelected()) {
				novaImpressao.addParametro("fichaRendimentosIsentosNaoTributaveis", "true");
				// Here the Vazia parameter is added before the ficha is filled, unlike the PF
				// blocks above, which add it afterwards.
				novaImpressao.addParametro("fichaRendIsentosVazia", Boolean.toString(dec.getRendIsentos().isVazio()));
				PreenchedorFichasImpressao.preencheRendIsentos(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
			} else {
				novaImpressao.addParametro("fichaRendimentosIsentosNaoTributaveis", "false");
			}
			
			if(chkRendSujTributExcl.isSelected()) {
				PreenchedorFichasImpressao.preencheRendTribExcl(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendimentosSujTribExclusiva", "true");
				// The Vazia flag for exclusive-taxation income comes from
				// dec.getRendTributacaoExclusiva().
				novaImpressao.addParametro("fichaRendTribVazia", Boolean.toString(dec.getRendTributacaoExclusiva().isVazio()));
			} else {
				novaImpressao.addParametro("fichaRendimentosSujTribExclusiva", "false");
			}

			if (chkRendPJExigSuspTitular.isSelected()) {
				PreenchedorFichasImpressao.preencheRendPJComExigibilidadeTitular(novaImpressao, dec, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendimentosPJComExigibilidadeTitular", "true");
			} else {
				novaImpressao.addParametro("fichaRendimentosPJComExigibilidadeTitular", "false");
			}

			if (chkRendPJExigSuspDependente.isSelected()) {
				PreenchedorFichasImpressao.preencheRendPJComExigibilidadeDependente(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendimentosPJComExigibilidadeDependente", "true");
			} else {
				novaImpressao.addParametro("fichaRendimentosPJComExigibilidadeDependente", "false");
			}

			if(chkRendAcmTitular.isSelected()) {
				PreenchedorFichasImpressao.preencheRendAcumuladamenteTitular(novaImpressao, dec, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendimentosAcmTitular", "true");
			} else {
				novaImpressao.addParametro("fichaRendimentosAcmTitular", "false");
			}

			if(chkRendAcmDependentes.isSelected()) {
				PreenchedorFichasImpressao.preencheRendAcumuladamenteDependente(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendimentosAcmDependente", "true");
			} else {
				novaImpressao.addParametro("fichaRendimentosAcmDependente", "false");
			}

			if(chkImpostoPago.isSelected()) {
				PreenchedorFichasImpressao.preencheImpostoPago(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaImpostoPago", "true");
				// The Vazia flag for imposto pago comes from dec.getImpostoPago().
				novaImpressao.addParametro("fichaImpostoPagoVazia", Boolean.toString(dec.getImpostoPago().isVazio()));
			} else {
				novaImpressao.addParametro("fichaImpostoPago", "false");
			}

			if(chkPagamentos.isSelected()) {
				PreenchedorFichasImpressao.preenchePagamentos(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaPagamentos", "true");
			} else {
				novaImpressao.addParametro("fichaPagamentos", "false");
			}

			if(chkDoacoes.isSelected()) {
				PreenchedorFichasImpressao.preencheDoacoes(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaDoacoes", "true");
			} else {
				novaImpressao.addParametro("fichaDoacoes", "false");
			}

			if(chkBens.isSelected()) {
				PreenchedorFichasImpressao.preencheBensDireitos(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaBensDireitos", "true");
			} else {
				novaImpressao.addParametro("fichaBensDireitos", "false");
			}

			if(chkDividas.isSelected()) {
				PreenchedorFichasImpressao.preencheDividasOnus(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaDividasOnusReais", "true");
			} else {
				novaImpressao.addParametro("fichaDividasOnusReais", "false");
			}

			// fichaConjuge is always "false", whatever the state of the hidden chkConjuge.
			novaImpressao.addParametro("fichaConjuge", "false");
			
			if(chkEspolio.isSelected()) {
				// Espólio fills the inventariante ficha; its Vazia flag comes from
				// dec.getEspolio().
				PreenchedorFichasImpressao.preencheInventariante(dec, novaImpressao, primeiroRelatorio);
				novaImpressao.addParametro("fichaEspolioVazia", Boolean.toString(dec.getEspolio().isVazio()));
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaInventariante", "true");
			} else {
				novaImpressao.addParametro("fichaInventariante", "false");
			}

			if(chkSaida.isSelected()) {
				// Filled only if chkSaida is selected, which can happen while it is hidden when
				// chkTodos is used on a declaration that is not a saída.
				PreenchedorFichasImpressao.preencheSaida(dec, novaImpressao, primeiroRelatorio);
				novaImpressao.addParametro("fichaSaidaVazia", Boolean.toString(dec.getSaida().isVazio()));
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaSaida", "true");
			} else {
				novaImpressao.addParametro("fichaSaida", "false");
			}
			
			if(chkDoacoesCampanha.isSelected()) {
				PreenchedorFichasImpressao.preencheDoacoesCampanha(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaDoacoesEleitorais", "true");
			} else {
				novaImpressao.addParametro("fichaDoacoesEleitorais", "false");
			}
			
			if(chkARBrasil.isSelected()) {
				// The rural-activity box fills two fichas. The apuração fill always receives false
				// as its first-report argument, so only preencheARBrasil can count as the first
				// ficha.
				PreenchedorFichasImpressao.preencheARBrasil(dec, novaImpressao, primeiroRelatorio);
				PreenchedorFichasImpressao.preencheARApuracaoBrasil(dec, novaImpressao, false);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaARBrasil", "true");
				// Three Vazia flags, one per rural sub-section: receitas/despesas, apuração do
				// resultado and movimentação de rebanho.
				novaImpressao.addParametro("fichaARBrasilReceitasDespesasVazia", Boolean.toString(dec.getAtividadeRural().getBrasil().getReceitasDespesas().isVazio()));
				novaImpressao.addParametro("fichaARBrasilApuracaoResultadoVazia", Boolean.toString(dec.getAtividadeRural().getBrasil().getApuracaoResultado().isVazio()));
				novaImpressao.addParametro("fichaARBrasilMovimentacaoRebanhoVazia", Boolean.toString(dec.getAtividadeRural().getBrasil().getMovimentacaoRebanho().isVazio()));
			} else {
				novaImpressao.addParametro("fichaARBrasil", "false");
			}
		
			if(chkARExterior.isSelected()) {
				// Like the Brasil block, but it adds Vazia flags only for apuração do resultado
				// and movimentação de rebanho.
				PreenchedorFichasImpressao.preencheARExterior(dec, novaImpressao, primeiroRelatorio);
				PreenchedorFichasImpressao.preencheARApuracaoExterior(dec, novaImpressao, false);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaARExterior", "true");
				novaImpressao.addParametro("fichaARExteriorApuracaoResultadoVazia", Boolean.toString(dec.getAtividadeRural().getExterior().getApuracaoResultado().isVazio()));
				novaImpressao.addParametro("fichaARExteriorMovimentacaoRebanhoVazia", Boolean.toString(dec.getAtividadeRural().getExterior().getMovimentacaoRebanho().isVazio()));
			} else {
				novaImpressao.addParametro("fichaARExterior", "false");
			}
			
			if(chkGCAP.isSelected()) {
				PreenchedorFichasImpressao.preencheGCAP(dec, novaImpressao, primeiroRelatorio);
				novaImpressao.addParametro("fichaGCAP", "true");
				primeiroRelatorio = false;
			} else {
				novaImpressao.addParametro("fichaGCAP", "false");
			}

			if(chkRendaVariavelTitular.isSelected()) {
				// The same preencheRendaVariavel routine serves all four renda variável and fundo
				// de investimento boxes; only the parameter names differ.
				PreenchedorFichasImpressao.preencheRendaVariavel(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendaVariavelTitular", "true");
			} else {
				novaImpressao.addParametro("fichaRendaVariavelTitular", "false");
			}

			if(chkRendaVariavelDependentes.isSelected()) {
				PreenchedorFichasImpressao.preencheRendaVariavel(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendaVariavelDependente", "true");
			} else {
				novaImpressao.addParametro("fichaRendaVariavelDependente", "false");
			}

			if(chkFundoInvestTitular.isSelected()) {
				PreenchedorFichasImpressao.preencheRendaVariavel(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendaVariavelFundoInvestimentoTitular", "true");
			} else {
				// Unlike the earlier blocks, the unselected case still calls
				// preencheRendaVariavel, leaving primeiroRelatorio unchanged.
				PreenchedorFichasImpressao.preencheRendaVariavel(dec, novaImpressao, primeiroRelatorio);
				novaImpressao.addParametro("fichaRendaVariavelFundoInvestimentoTitular", "false");
			}

			if(chkFundoInvestDependentes.isSelected()) {
				PreenchedorFichasImpressao.preencheRendaVariavel(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaRendaVariavelFundoInvestimentoDependente", "true");
			} else {
				// Same as the block above: the fill runs even when the box is clear, but without
				// clearing primeiroRelatorio.
				PreenchedorFichasImpressao.preencheRendaVariavel(dec, novaImpressao, primeiroRelatorio);
				novaImpressao.addParametro("fichaRendaVariavelFundoInvestimentoDependente", "false");
			}

			if(chkDoacaoDiretamenteDeclaracao.isSelected()) {
				// preencheResumo serves both the doações-na-declaração box and the resumo box, in
				// either branch, so it runs twice in every parts-mode call.
				PreenchedorFichasImpressao.preencheResumo(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaDoacoesDiretamenteDeclaracao", "true");
			} else {
				PreenchedorFichasImpressao.preencheResumo(dec, novaImpressao, primeiroRelatorio);
				novaImpressao.addParametro("fichaDoacoesDiretamenteDeclaracao", "false");
			}

			if(chkResumoDeclaracao.isSelected()) {
				PreenchedorFichasImpressao.preencheResumo(dec, novaImpressao, primeiroRelatorio);
				primeiroRelatorio = false;
				novaImpressao.addParametro("fichaResumo", "true");
			} else {
				// Unselected resumo still calls preencheResumo without clearing primeiroRelatorio,
				// so on its own it does not trigger visualizar.
				PreenchedorFichasImpressao.preencheResumo(dec, novaImpressao, primeiroRelatorio);
				novaImpressao.addParametro("fichaResumo", "false");
			}
			
			// Shows the report only if at least one selected ficha cleared primeiroRelatorio;
			// otherwise the filled report is dropped without being shown.
			if(!primeiroRelatorio)
				novaImpressao.visualizar();
		}

        // When the welcome panel is on screen the facade's declaration cache is cleared. This runs
        // after either mode completes, but not after the early returns.
        if(ControladorGui.getPainelAtualmenteExibido() instanceof IRPFBemVindos) {
        	IRPFFacade.limpaCacheDeclaracoes();
        }
	}
	
	/**
	 * Stores the cancel flag; the Cancelar handler sets it to true.
	 */
	public void setCancelou(boolean cancelou) {
		this.cancelou = cancelou;
	}
	
	/**
	 * Returns the cancel flag set by setCancelou or by the Cancelar handler.
	 */
	public boolean isCancelou() {
		return cancelou;
	}
	
	/**
	 * Called by the radio listeners inside invokeLater; the value should be one of the two
	 * IMPRESSAO constants, since processa handles no other value.
	 */
	public void setTipoImpressao(int tipoImpressao) {
		this.tipoImpressao = tipoImpressao;
	}

	public int getTipoImpressao() {
		return tipoImpressao;
	}
	/**
	 * Maps the operation radios to the integer passed to Relatorio: rbVisualizar gives 1,
	 * rbImprimir gives 3, and 0 is returned only if neither is selected.
	 */
	public int getTipoOperacao() {
		if(rbVisualizar.isSelected()) {
			return 1;
		} else if(rbImprimir.isSelected()) {
			return 3;
		}
		
		return 0;
	}

     /**
      * Creates every component, sets fonts and colours, and arranges them. The part checkboxes go
      * in a GridBagLayout column inside a scroll pane, and the outer panel and the selection panel
      * use GroupLayout. The constructors depend on the fields assigned here.
      */
     private void initComponents() {//GEN-BEGIN:initComponents
          // Both groups are filled below, so each pair of radio buttons allows only one selection.
          btgTipoOperacao = new ButtonGroup();
          btgItensDeclaracao = new ButtonGroup();
          jLabel1 = new JLabel();
          edtCPF = new JEditCPF();
          jLabel2 = new JLabel();
          rbVisualizar = new JRadioButton();
          rbImprimir = new JRadioButton();
          btnOk = new JButton();
          btnCancelar = new JButton();
          btnAjuda = new JButton();
          jPanel1 = new JPanel();
          jLabel3 = new JLabel();
          rdTodaDeclaracao = new JRadioButton();
          rdPartes = new JRadioButton();
          jScrollPane1 = new JScrollPane();
          pPartesDeclaracao = new JPanel();
          chkTodos = new JCheckBox();
          chkContribuinte = new JCheckBox();
          chkSaida = new JCheckBox();
          chkDependentes = new JCheckBox();
          chkAlimentandos = new JCheckBox();
          chkHerdeiros = new JCheckBox();
          chkRendPJTitular = new JCheckBox();
          chkRendPJDep = new JCheckBox();
          chkRendPFTitular = new JCheckBox();
          chkRendPFDep = new JCheckBox();
          chkRendIsentos = new JCheckBox();
          chkRendSujTributExcl = new JCheckBox();
          chkRendPJExigSuspTitular = new JCheckBox();
          chkRendPJExigSuspDependente = new JCheckBox();
          chkRendAcmTitular = new JCheckBox();
          chkRendAcmDependentes = new JCheckBox();
          chkImpostoPago = new JCheckBox();
          chkPagamentos = new JCheckBox();
          chkDoacoes = new JCheckBox();
          chkBens = new JCheckBox();
          chkDividas = new JCheckBox();
          chkConjuge = new JCheckBox();
          chkEspolio = new JCheckBox();
          chkDoacoesCampanha = new JCheckBox();
          chkARBrasil = new JCheckBox();
          chkARExterior = new JCheckBox();
          chkGCAP = new JCheckBox();
          chkRendaVariavelTitular = new JCheckBox();
          chkRendaVariavelDependentes = new JCheckBox();
          chkFundoInvestTitular = new JCheckBox();
          chkFundoInvestDependentes = new JCheckBox();
          chkDoacaoDiretamenteDeclaracao = new JCheckBox();
          chkResumoDeclaracao = new JCheckBox();

          // The panel colour (241, 245, 249) is repeated on each child so the rows blend into the
          // background.
          setBackground(new Color(241, 245, 249));
          setForeground(new Color(255, 255, 255));
          jLabel1.setFont(FontesUtil.FONTE_NORMAL);
          jLabel1.setForeground(new Color(0, 74, 106));
          jLabel1.setText("CPF selecionado:");

          jLabel2.setFont(FontesUtil.FONTE_NORMAL);
          jLabel2.setForeground(new Color(0, 74, 106));
          jLabel2.setText("Selecione a opção desejada:");

          rbVisualizar.setBackground(new Color(241, 245, 249));
          btgTipoOperacao.add(rbVisualizar);
          rbVisualizar.setFont(FontesUtil.FONTE_NORMAL);
          // Preview is the default operation, so getTipoOperacao returns 1 until the user picks
          // Imprimir.
          rbVisualizar.setSelected(true);
          rbVisualizar.setText("Visualizar");

          rbImprimir.setBackground(new Color(241, 245, 249));
          btgTipoOperacao.add(rbImprimir);
          rbImprimir.setFont(FontesUtil.FONTE_NORMAL);
          rbImprimir.setText("Imprimir");

          btnOk.setMnemonic('O');
          btnOk.setText("Ok");
          // OK delegates to btnOkActionPerformed, which validates the selection before calling
          // processa.
          btnOk.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                    btnOkActionPerformed(evt);
               }
          });

          btnCancelar.setMnemonic('C');
          btnCancelar.setText("Cancelar");
          // Cancelar delegates to btnCancelarActionPerformed, which sets the cancel flag and hides
          // the dialog.
          btnCancelar.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                    btnCancelarActionPerformed(evt);
               }
          });

          // No action listener is added here; the identifier constructor registers HELP_ID on this
          // button.
          btnAjuda.setMnemonic('A');
          btnAjuda.setText("Ajuda");

          jPanel1.setBackground(new Color(241, 245, 249));
          // Titled border around the what-to-print section, using the title font and the same dark
          // blue as the labels.
          jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Seleção de Impressão", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));
          jPanel1.setForeground(new Color(255, 255, 255));
          jLabel3.setFont(FontesUtil.FONTE_NORMAL);
          jLabel3.setForeground(new Color(0, 74, 106));
          jLabel3.setText("Selecione o que você deseja imprimir:");

          rdTodaDeclaracao.setBackground(new Color(241, 245, 249));
          btgItensDeclaracao.add(rdTodaDeclaracao);
          rdTodaDeclaracao.setFont(FontesUtil.FONTE_NORMAL);
          // Preselected to match the initial tipoImpressao of IMPRESSAO_TODA_DECLARACAO.
          rdTodaDeclaracao.setSelected(true);
          rdTodaDeclaracao.setText("Toda a declaração");
          rdTodaDeclaracao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

          rdPartes.setBackground(new Color(241, 245, 249));
          btgItensDeclaracao.add(rdPartes);
          rdPartes.setFont(FontesUtil.FONTE_NORMAL);
          rdPartes.setText("Partes da declaração");
          rdPartes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

          jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(175, 196, 214)));

          pPartesDeclaracao.setBackground(new Color(241, 245, 249));
          // The checkboxes form one column: each gets gridx 0 and an increasing gridy, anchored
          // WEST so the labels line up on the left.
          pPartesDeclaracao.setLayout(new GridBagLayout());

          chkTodos.setBackground(new Color(241, 245, 249));
          chkTodos.setFont(FontesUtil.FONTE_NORMAL);
          chkTodos.setForeground(ConstantesGlobaisGUI.COR_AZUL_ESCURO);
          chkTodos.setText("Marcar/desmarcar todos os quadros");
          chkTodos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          // chkTodos is added without gridx or gridy, so GridBagLayout places it relatively, in
          // the first cell, ahead of the rows numbered from 1.
          GridBagConstraints gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkTodos, gridBagConstraints);

          chkContribuinte.setBackground(new Color(241, 245, 249));
          chkContribuinte.setFont(FontesUtil.FONTE_NORMAL);
          chkContribuinte.setText("Identificação do Contribuinte");
          chkContribuinte.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          // The same constraint pattern repeats for each row below; only gridy changes. Visibility
          // changes made later by habilitarSelecaoPartesDeclaracao leave the grid positions
          // unchanged.
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 1;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkContribuinte, gridBagConstraints);

          chkSaida.setBackground(new Color(241, 245, 249));
          chkSaida.setFont(FontesUtil.FONTE_NORMAL);
          chkSaida.setText("Saída");
          chkSaida.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 2;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          // Saída sits in row 2, right after Identificação, although processa fills it near the
          // end.
          pPartesDeclaracao.add(chkSaida, gridBagConstraints);

          chkDependentes.setBackground(new Color(241, 245, 249));
          chkDependentes.setFont(FontesUtil.FONTE_NORMAL);
          chkDependentes.setText("Dependentes");
          chkDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 3;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkDependentes, gridBagConstraints);

          chkAlimentandos.setBackground(new Color(241, 245, 249));
          chkAlimentandos.setFont(FontesUtil.FONTE_NORMAL);
          chkAlimentandos.setText("Alimentandos");
          chkAlimentandos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 4;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkAlimentandos, gridBagConstraints);

          chkHerdeiros.setBackground(new Color(241, 245, 249));
          chkHerdeiros.setFont(FontesUtil.FONTE_NORMAL);
          chkHerdeiros.setText("Herdeiros / Meeiro");
          chkHerdeiros.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 5;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkHerdeiros, gridBagConstraints);

          chkRendPJTitular.setBackground(new Color(241, 245, 249));
          chkRendPJTitular.setFont(FontesUtil.FONTE_NORMAL);
          chkRendPJTitular.setText("Rendimentos tributáveis recebidos de PJ pelo titular");
          chkRendPJTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 6;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendPJTitular, gridBagConstraints);

          chkRendPJDep.setBackground(new Color(241, 245, 249));
          chkRendPJDep.setFont(FontesUtil.FONTE_NORMAL);
          chkRendPJDep.setText("Rendimentos tributáveis recebidos de PJ pelos dependentes");
          chkRendPJDep.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 7;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendPJDep, gridBagConstraints);

          chkRendPFTitular.setBackground(new Color(241, 245, 249));
          chkRendPFTitular.setFont(FontesUtil.FONTE_NORMAL);
          chkRendPFTitular.setText("Rendimentos tributáveis recebidos de PF e do exterior pelo titular");
          chkRendPFTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 8;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendPFTitular, gridBagConstraints);

          chkRendPFDep.setBackground(new Color(241, 245, 249));
          chkRendPFDep.setFont(FontesUtil.FONTE_NORMAL);
          chkRendPFDep.setText("Rendimentos tributáveis recebidos de PF e do exterior pelos dependentes");
          chkRendPFDep.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 9;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendPFDep, gridBagConstraints);

          chkRendIsentos.setBackground(new Color(241, 245, 249));
          chkRendIsentos.setFont(FontesUtil.FONTE_NORMAL);
          chkRendIsentos.setText("Rendimentos isentos e não tributáveis");
          chkRendIsentos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 10;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendIsentos, gridBagConstraints);

          chkRendSujTributExcl.setBackground(new Color(241, 245, 249));
          chkRendSujTributExcl.setFont(FontesUtil.FONTE_NORMAL);
          chkRendSujTributExcl.setText("Rendimentos sujeitos a tributação exclusiva");
          chkRendSujTributExcl.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 11;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendSujTributExcl, gridBagConstraints);

          chkRendPJExigSuspTitular.setBackground(new Color(241, 245, 249));
          chkRendPJExigSuspTitular.setFont(FontesUtil.FONTE_NORMAL);
          chkRendPJExigSuspTitular.setText("Rendimentos tributáveis recebidos de PJ pelo titular (Imposto com exigibilidade suspensa)");
          chkRendPJExigSuspTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 12;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendPJExigSuspTitular, gridBagConstraints);

          chkRendPJExigSuspDependente.setBackground(new Color(241, 245, 249));
          chkRendPJExigSuspDependente.setFont(FontesUtil.FONTE_NORMAL);
          chkRendPJExigSuspDependente.setText("Rendimentos tributáveis recebidos de PJ pelos dependentes (Imposto com exigibilidade suspensa)");
          chkRendPJExigSuspDependente.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 13;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendPJExigSuspDependente, gridBagConstraints);

          chkRendAcmTitular.setBackground(new Color(241, 245, 249));
          chkRendAcmTitular.setFont(FontesUtil.FONTE_NORMAL);
          chkRendAcmTitular.setText("Rendimentos tributáveis de PJ recebidos acumuladamente pelo titular");
          chkRendAcmTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 14;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendAcmTitular, gridBagConstraints);

          chkRendAcmDependentes.setBackground(new Color(241, 245, 249));
          chkRendAcmDependentes.setFont(FontesUtil.FONTE_NORMAL);
          chkRendAcmDependentes.setText("Rendimentos tributáveis de PJ recebidos acumuladamente pelos dependentes");
          chkRendAcmDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 15;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendAcmDependentes, gridBagConstraints);

          chkImpostoPago.setBackground(new Color(241, 245, 249));
          chkImpostoPago.setFont(FontesUtil.FONTE_NORMAL);
          chkImpostoPago.setText("Imposto pago / retido");
          chkImpostoPago.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 16;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkImpostoPago, gridBagConstraints);

          chkPagamentos.setBackground(new Color(241, 245, 249));
          chkPagamentos.setFont(FontesUtil.FONTE_NORMAL);
          chkPagamentos.setText("Pagamentos efetuados");
          chkPagamentos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 17;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkPagamentos, gridBagConstraints);

          chkDoacoes.setBackground(new Color(241, 245, 249));
          chkDoacoes.setFont(FontesUtil.FONTE_NORMAL);
          chkDoacoes.setText("Doações efetuadas");
          chkDoacoes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 18;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkDoacoes, gridBagConstraints);

          chkBens.setBackground(new Color(241, 245, 249));
          chkBens.setFont(FontesUtil.FONTE_NORMAL);
          chkBens.setText("Bens e direitos");
          chkBens.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 19;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkBens, gridBagConstraints);

          chkDividas.setBackground(new Color(241, 245, 249));
          chkDividas.setFont(FontesUtil.FONTE_NORMAL);
          chkDividas.setText("Dívidas e ônus reais");
          chkDividas.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 20;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkDividas, gridBagConstraints);

          chkConjuge.setBackground(new Color(241, 245, 249));
          chkConjuge.setFont(FontesUtil.FONTE_NORMAL);
          chkConjuge.setText("Informações do cônjuge ou companheiro(a)");
          chkConjuge.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 21;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          // Cônjuge keeps row 21 but is hidden by habilitarSelecaoPartesDeclaracao.
          pPartesDeclaracao.add(chkConjuge, gridBagConstraints);

          chkEspolio.setBackground(new Color(241, 245, 249));
          chkEspolio.setFont(FontesUtil.FONTE_NORMAL);
          chkEspolio.setText("Espólio");
          chkEspolio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 22;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkEspolio, gridBagConstraints);

          chkDoacoesCampanha.setBackground(new Color(241, 245, 249));
          chkDoacoesCampanha.setFont(FontesUtil.FONTE_NORMAL);
          chkDoacoesCampanha.setText("Doações a Partidos Políticos e Candidatos");
          chkDoacoesCampanha.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 23;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkDoacoesCampanha, gridBagConstraints);

          chkARBrasil.setBackground(new Color(241, 245, 249));
          chkARBrasil.setFont(FontesUtil.FONTE_NORMAL);
          chkARBrasil.setText("Atividade Rural (Brasil)");
          chkARBrasil.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 24;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkARBrasil, gridBagConstraints);

          chkARExterior.setBackground(new Color(241, 245, 249));
          chkARExterior.setFont(FontesUtil.FONTE_NORMAL);
          chkARExterior.setText("Atividade Rural (Exterior)");
          chkARExterior.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 25;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkARExterior, gridBagConstraints);

          chkGCAP.setBackground(new Color(241, 245, 249));
          chkGCAP.setFont(FontesUtil.FONTE_NORMAL);
          chkGCAP.setText("Ganhos de Capital");
          chkGCAP.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 26;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkGCAP, gridBagConstraints);

          chkRendaVariavelTitular.setBackground(new Color(241, 245, 249));
          chkRendaVariavelTitular.setFont(FontesUtil.FONTE_NORMAL);
          chkRendaVariavelTitular.setText("Renda Variável - Operações Comuns/Day-Trade (Titular)");
          chkRendaVariavelTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          // The row numbers skip 27; GridBagLayout gives an empty row no height, so no gap shows
          // between Ganhos de Capital and Renda Variável.
          gridBagConstraints.gridy = 28;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendaVariavelTitular, gridBagConstraints);

          chkRendaVariavelDependentes.setBackground(new Color(241, 245, 249));
          chkRendaVariavelDependentes.setFont(FontesUtil.FONTE_NORMAL);
          chkRendaVariavelDependentes.setText("Renda Variável - Operações Comuns/Day-Trade (Dependentes)");
          chkRendaVariavelDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 29;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkRendaVariavelDependentes, gridBagConstraints);

          chkFundoInvestTitular.setBackground(new Color(241, 245, 249));
          chkFundoInvestTitular.setFont(FontesUtil.FONTE_NORMAL);
          chkFundoInvestTitular.setText("Fundos de Investimento Imobiliário ou nas Cadeias Produtivas Agroindustriais (Titular)");
          chkFundoInvestTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 30;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkFundoInvestTitular, gridBagConstraints);

          chkFundoInvestDependentes.setBackground(new Color(241, 245, 249));
          chkFundoInvestDependentes.setFont(FontesUtil.FONTE_NORMAL);
          chkFundoInvestDependentes.setText("Fundos de Investimento Imobiliário ou nas Cadeias Produtivas Agroindustriais (Dependentes)");
          chkFundoInvestDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 31;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkFundoInvestDependentes, gridBagConstraints);

          chkDoacaoDiretamenteDeclaracao.setBackground(new Color(241, 245, 249));
          chkDoacaoDiretamenteDeclaracao.setFont(FontesUtil.FONTE_NORMAL);
          chkDoacaoDiretamenteDeclaracao.setText("Doações diretamente na declaração");
          // The tooltip is set to an empty string.
          chkDoacaoDiretamenteDeclaracao.setToolTipText("");
          chkDoacaoDiretamenteDeclaracao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 32;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkDoacaoDiretamenteDeclaracao, gridBagConstraints);

          chkResumoDeclaracao.setBackground(new Color(241, 245, 249));
          chkResumoDeclaracao.setFont(FontesUtil.FONTE_NORMAL);
          chkResumoDeclaracao.setText("Resumo da declaração");
          chkResumoDeclaracao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 33;
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.anchor = GridBagConstraints.WEST;
          pPartesDeclaracao.add(chkResumoDeclaracao, gridBagConstraints);

          // The checkbox column scrolls because it is much taller than the space the layout gives
          // it.
          jScrollPane1.setViewportView(pPartesDeclaracao);

          // Inside the selection panel, the prompt label, the two radios and the scroll pane are
          // stacked vertically. The scroll pane's preferred width is 363 and its preferred height
          // 271, and it can grow in both directions.
          GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
          jPanel1.setLayout(jPanel1Layout);
          jPanel1Layout.setHorizontalGroup(
               jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
               .add(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                         .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE)
                         .add(rdTodaDeclaracao)
                         .add(rdPartes)
                         .add(jLabel3, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
          );
          jPanel1Layout.setVerticalGroup(
               jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
               .add(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .add(jLabel3)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(rdTodaDeclaracao)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(rdPartes)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
                    .addContainerGap())
          );

          // The outer layout has two columns: the CPF row above the selection panel on the left,
          // and the operation radios and buttons on the right.
          GroupLayout layout = new GroupLayout(this);
          setLayout(layout);
          layout.setHorizontalGroup(
               layout.createParallelGroup(GroupLayout.LEADING)
               .add(layout.createSequentialGroup()
                    .addContainerGap()
                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                         .add(layout.createSequentialGroup()
                              .add(jLabel1, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                              .addPreferredGap(LayoutStyle.RELATED)
                              .add(edtCPF, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
                         .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                         .add(layout.createSequentialGroup()
                              .add(14, 14, 14)
                              .add(jLabel2, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE))
                         .add(layout.createSequentialGroup()
                              .addPreferredGap(LayoutStyle.UNRELATED)
                              .add(layout.createParallelGroup(GroupLayout.LEADING)
                                   .add(btnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                   .add(btnOk, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                                   .add(btnAjuda)
                                   .add(rbImprimir)
                                   .add(rbVisualizar)))))
          );

          // Gives OK, Cancelar and Ajuda one common width.
          layout.linkSize(new Component[] {btnAjuda, btnCancelar, btnOk}, GroupLayout.HORIZONTAL);

          // On the right, the operation prompt, the two radios, a 42-pixel gap and the three
          // buttons are stacked; on the left, the selection panel sits below the CPF row.
          layout.setVerticalGroup(
               layout.createParallelGroup(GroupLayout.LEADING)
               .add(layout.createSequentialGroup()
                    .addContainerGap()
                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                         .add(edtCPF, GroupLayout.PREFERRED_SIZE, 21, Short.MAX_VALUE)
                         .add(jLabel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                         .add(layout.createSequentialGroup()
                              .add(16, 16, 16)
                              .add(jLabel2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                              .addPreferredGap(LayoutStyle.RELATED)
                              .add(rbVisualizar)
                              .addPreferredGap(LayoutStyle.RELATED)
                              .add(rbImprimir)
                              .add(42, 42, 42)
                              .add(btnOk)
                              .addPreferredGap(LayoutStyle.RELATED)
                              .add(btnCancelar)
                              .addPreferredGap(LayoutStyle.RELATED)
                              .add(btnAjuda))
                         .add(layout.createSequentialGroup()
                              .addPreferredGap(LayoutStyle.UNRELATED)
                              .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
          );
     }//GEN-END:initComponents

	/**
	 * When temFichaSelecionada returns false, the user sees the error message for the key
	 * "impressao_fichas_nao_selecionadas" and the dialog stays open.
	 */
	private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
		if(temFichaSelecionada()) {
			processa(getTipoOperacao());
		} else {
			GuiUtil.mostrarErro("impressao_fichas_nao_selecionadas");
		}
	}//GEN-LAST:event_btnOkActionPerformed

	/**
	 * Sets the cancel flag and hides the window that holds the panel; this requires that window to
	 * be a JDialog, or the cast throws ClassCastException.
	 */
	private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
		cancelou = true;
		((JDialog)SwingUtilities.getRoot(this)).setVisible(false);
	}//GEN-LAST:event_btnCancelarActionPerformed
	

	/**
	 * In whole mode it always returns true. In parts mode it returns true if any checkbox in the
	 * panel is selected, counting chkTodos and the hidden chkConjuge.
	 */
	private boolean temFichaSelecionada() {
		if(tipoImpressao == IMPRESSAO_TODA_DECLARACAO) {
			return true;
		} else {
			// The test includes chkConjuge, for which processa fills nothing, and chkTodos. Their
			// selection passes this test even though processa may then find no ficha that clears
			// primeiroRelatorio.
			if((
					chkARBrasil.isSelected() || 
					chkARExterior.isSelected() || 
					chkAlimentandos.isSelected() || 
					chkBens.isSelected() || 
					chkConjuge.isSelected() || 
					chkContribuinte.isSelected() || 
					chkDependentes.isSelected() || 
					chkDividas.isSelected() || 
					chkDoacoes.isSelected() || 
					chkDoacoesCampanha.isSelected() || 
					chkEspolio.isSelected() || 
					chkDoacaoDiretamenteDeclaracao.isSelected() || 
					chkFundoInvestDependentes.isSelected() || 
					chkFundoInvestTitular.isSelected() || 
					chkGCAP.isSelected() || 
					chkHerdeiros.isSelected() || 
					chkImpostoPago.isSelected() || 
					chkPagamentos.isSelected() || 
					chkRendAcmDependentes.isSelected() || 
					chkRendAcmTitular.isSelected() || 
					chkRendIsentos.isSelected() || 
					chkRendPFDep.isSelected() || 
					chkRendPFTitular.isSelected() || 
					chkRendPJDep.isSelected() || 
					chkRendPJExigSuspDependente.isSelected() || 
					chkRendPJExigSuspTitular.isSelected() || 
					chkRendPJTitular.isSelected() || 
					chkRendSujTributExcl.isSelected() || 
					chkRendaVariavelDependentes.isSelected() || 
					chkRendaVariavelTitular.isSelected() || 
					chkResumoDeclaracao.isSelected() || 
					chkSaida.isSelected()||
					chkTodos.isSelected())) {
				return true;
			} else {
				return false;
			}
		}		
	}
}
