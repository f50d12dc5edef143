/*
 * Shows the acquisition date and a yes/no question (building, extension, renovation, or purchase
 * in parts on different dates) for a property acquired in Brazil. Below them, a flip shows a
 * single-cost panel, a list of cost installments, or an empty panel, depending on the answer.
 * associarInformacao binds both fields to the acquisition data and then refreshes the flip. A
 * focus listener on the date field shows an information message when the date is changed from a
 * year not before 1970 to one before it.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.DataUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;

public class PainelAquisicaoBemImovelBrasil extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	public static final String TITULO = "Identificação/Aquisição";
	public static final String NOME_ABA = "Identificação/Aquisição";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";
	/**
	 * Shared model; both cost sub-panels are built from it.
	 */
	private AlienacaoBemImovel alienacaoBemImovel = null;
	private PainelCustoAquisicaoBemImovelBrasil painelCustoAquisicaoBrasil;
	private PainelListaCustoAquisicaoParceladoBemImovelBrasil painelListaCustoAquisicaoParceladoBrasil;
	private PainelVazio painelVazio;

	/**
	 * Together with subTitulo, kept only so criarSubPanels can hand it to the installment list
	 * panel.
	 */
	private PainelDemonstrativoIf painelPai;
	private String subTitulo;
	private JEditAlfa edtAquisicaoParcelada;
	private JEditData edtDataAquisicao;
	private JFlipComponentes flipCustoAquisicao;

	private JLabel jLabel1;
	private JLabel jLabel3;


	public PainelAquisicaoBemImovelBrasil(PainelDemonstrativoIf painelPai, String subTitulo, AlienacaoBemImovel alienacao) {
		super();
		// All three fields must be set before criarSubPanels, which reads them.
		this.painelPai = painelPai;
		this.subTitulo = subTitulo;
		this.alienacaoBemImovel = alienacao;
		criarSubPanels();
		initComponents();
		// Attached after initComponents, because edtDataAquisicao is created there.
		this.edtDataAquisicao.getComponenteFoco().addFocusListener(new DataAquisicaoFocuslistener());
	}

	public void associarInformacao() {
		edtDataAquisicao.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getDataAquisicao());
		// The logical HouveReforma value is shown through an alphanumeric wrapper labelled
		// Sim/Não.
		edtAquisicaoParcelada.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma(), "Sim", "Não", true));
		// Runs after the fields are bound, so the visible cost panel matches the current answer.
		atualizaSubPainelCustoAquisicao();
	}

	private void criarSubPanels(){
		painelCustoAquisicaoBrasil = new PainelCustoAquisicaoBemImovelBrasil(alienacaoBemImovel);
		// The list panel receives the acquisition's installment collection once, at construction
		// time.
		painelListaCustoAquisicaoParceladoBrasil = new PainelListaCustoAquisicaoParceladoBemImovelBrasil(painelPai, subTitulo, alienacaoBemImovel.getBemImovel().getAquisicao().getParcelasAquisicao(),alienacaoBemImovel);
		painelVazio = new PainelVazio();
	}

	public void atualizaSubPainelCustoAquisicao(){
		// The HouveReforma value is compared unformatted: NAO shows the single-cost panel, SIM
		// shows the installment list, and anything else (for example an unanswered question) shows
		// the empty panel without binding anything.
		if(alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma().naoFormatado().equals(Logico.NAO) ){
			flipCustoAquisicao.exibeComponenteA();
			painelCustoAquisicaoBrasil.associarInformacao();
		}else if(alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma().naoFormatado().equals(Logico.SIM)){
			flipCustoAquisicao.exibeComponenteB();
			painelListaCustoAquisicaoParceladoBrasil.associarInformacao();
		}else{
			flipCustoAquisicao.exibeComponenteC();
		}
	}

	/**
	 * The date and the question sit side by side in two label-over-field columns, with the cost
	 * flip below them, 10 pixels down and at least 220 pixels tall.
	 */
	private void initComponents() {
		edtDataAquisicao = new JEditData();
		jLabel3 = new JLabel();
		flipCustoAquisicao = new JFlipComponentes();
		jLabel1 = new JLabel();
		edtAquisicaoParcelada = new JEditAlfa();

		setBackground(new Color(255, 255, 255));

		jLabel3.setText("<html>Houve no imóvel alienado edificação, ampliação, reforma ou <br>trata-se de imóvel adquirido em partes e em datas diferentes? <font color=red>*</font></html>");

		flipCustoAquisicao.setComponenteA(painelCustoAquisicaoBrasil);
		flipCustoAquisicao.setComponenteB(painelListaCustoAquisicaoParceladoBrasil);
		flipCustoAquisicao.setComponenteC(painelVazio);

		jLabel1.setText("<html>Data de Aquisição <font color=red>*</font></html>");
		GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(flipCustoAquisicao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(edtDataAquisicao, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(edtAquisicaoParcelada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 58, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                	.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                	.addComponent(edtDataAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtAquisicaoParcelada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(10, 10, 10)
                .addComponent(flipCustoAquisicao, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
        );

		edtDataAquisicao.getAccessibleContext().setAccessibleName("Data de Aquisição");
		edtDataAquisicao.getAccessibleContext().setAccessibleDescription("");
		edtAquisicaoParcelada.getAccessibleContext().setAccessibleName("Houve no imóvel alienado edificação, ampliação, reforma ou <br>trata-se de imóvel adquirido em partes e em datas diferentes? ");
	}

	/**
	 * Saves the date when focus arrives and checks the new date when focus leaves, so the notice
	 * appears only on the change that crosses 1970.
	 */
	class DataAquisicaoFocuslistener implements FocusListener {

		/**
		 * One Data instance is reused and overwritten on every focusGained.
		 */
		Data dataAntiga = new Data();

		@Override
		public void focusGained(FocusEvent e) {
			// Copies the formatted text rather than keeping a reference, so edits to the model do
			// not change the saved value.
			this.dataAntiga.setConteudo(alienacaoBemImovel.getAquisicao().getDataAquisicao().formatado());
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Both checks use DataUtil.isAnoDataAnteriorAno against 1970. Changing a 1975 date to
			// 1965 shows the message. Changing 1965 to 1960 does not, because the saved date
			// already failed the first test.
			if (!DataUtil.isAnoDataAnteriorAno(this.dataAntiga, 1970)) {
				if (DataUtil.isAnoDataAnteriorAno(alienacaoBemImovel.getAquisicao().getDataAquisicao(), 1970)) {
					GuiUtil.mostrarInfo("anoAlienacaoInferior1970");
				}
			}
		}
	}

}
