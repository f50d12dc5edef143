/*
 * Swing panel that shows the acquisition data of a property abroad for a disposal record
 * (`AlienacaoBemImovel`) and swaps the acquisition-cost section according to that record's reform
 * flag. The constructor stores the record and builds the cost sub-panels. It then lays out the
 * form and attaches a focus listener to the acquisition date. `associarInformacao` binds each
 * editor to the record's acquisition fields and then calls `atualizaSubPainelCustoAquisicao`. That
 * method picks the cost sub-panel and, through `exibirCotacaoDolar`, shows or hides the
 * exchange-rate field, so both must be rerun whenever the reform flag or income origin changes.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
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

public class PainelAquisicaoBemImovelExterior extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	// ATRIBUTOS
	// ************************************************************************************************************

	private AlienacaoBemImovel alienacaoBemImovel = null;

	// COMPONENTES
	// ************************************************************************************************************

	private PainelCustoAquisicaoBemImovelExterior subPainelCustoAquisicao;
	/**
	 * Shown in place of the single-cost panel when the reform flag is `SIM`; it is the only
	 * component that receives the parent panel and subtitle.
	 */
	private PainelCustoAquisicaoParceladoBemImovelExterior subPainelCustoAquisicaoParcelado;
	private PainelVazio painelVazio;
	/**
	 * Kept only so `criarSubPanels` can forward it, together with `subTitulo`, to the instalment
	 * cost sub-panel.
	 */
	private PainelDemonstrativoIf painelPai;
	private String subTitulo;

	private JCheckBox chkResidenteBrasilAplicacaoExterior;
	/**
	 * Despite its name, `associarInformacao` binds this editor to the reform flag
	 * (`getHouveReforma`), shown as Sim/Não.
	 */
	private JEditAlfa edtAquisicaoParcelada;
	private JEditValor edtCotacaoDolar;
	private JEditData edtDataAquisicao;
	private JEditAlfa edtMoeda;
	/**
	 * Holds three alternatives, of which one is visible at a time: A is the single cost panel, B
	 * the instalment panel, and C an empty panel for an unset flag.
	 */
	private JFlipComponentes flipCustoAquisicao;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel lblCotacaoDolar;

	// CONSTRUTORES
	// ************************************************************************************************************
	/**
	 * Cria uma nova instancia de PainelAquisicaoBemImovelExterior
	 *
	 * @param painelPai
	 * @param subTitulo
	 * @param alienacao
	 */
	public PainelAquisicaoBemImovelExterior(final PainelDemonstrativoIf painelPai, final String subTitulo, final AlienacaoBemImovel alienacao) {
		super();
		this.painelPai = painelPai;
		this.subTitulo = subTitulo;
		this.alienacaoBemImovel = alienacao;

		// Must run before `initComponents`, which hands these sub-panels to `flipCustoAquisicao`;
		// with the order reversed the flip would be given null components.
		this.criarSubPanels();
		initComponents();

		// Adiciona o Focus Listener na Data de Aquisicao
		edtDataAquisicao.getComponenteFoco().addFocusListener(new DataAquisicaoFocuslistener());
	}

	// MÉTODOS
	// ************************************************************************************************************

	public void associarInformacao() {
		// Most fields come from `getBemImovel().getAquisicao()`, while the residency checkbox
		// below reads `alienacaoBemImovel.getAquisicao()` directly.
		edtDataAquisicao.setInformacao(this.alienacaoBemImovel.getBemImovel().getAquisicao().getDataAquisicao());
		edtAquisicaoParcelada.setInformacao(IRPFUtil.getLogicoAsAlfa(this.alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma(), "Sim", "Não", true));
		edtMoeda.setInformacao(IRPFUtil.getCodigoAsAlfa(this.alienacaoBemImovel.getBemImovel().getAquisicao().getMoedaEstrangeira(), 1, true));
		edtCotacaoDolar.setInformacao(this.alienacaoBemImovel.getBemImovel().getAquisicao().getCotacaoDolarDataAquisicao());
		// The checkbox is ticked only when the stored flag's unformatted value equals
		// `Logico.SIM`; any other value, including an unset one, leaves it clear.
		chkResidenteBrasilAplicacaoExterior.setSelected(this.alienacaoBemImovel.getAquisicao().getResidenteBrasilAplicacaoExterior().naoFormatado().equals(Logico.SIM));
		// The flag is display-only here, so the user cannot toggle it from this panel.
		chkResidenteBrasilAplicacaoExterior.setEnabled(false);
		// Called last so the visible cost sub-panel and the exchange-rate field match the values
		// just bound.
		atualizaSubPainelCustoAquisicao();
	}

	/**
	 * All sub-panels share the same disposal record, so edits made in any of them land on the
	 * object this panel reads.
	 */
	private void criarSubPanels() {
		this.subPainelCustoAquisicao = new PainelCustoAquisicaoBemImovelExterior(this.alienacaoBemImovel);
		this.subPainelCustoAquisicaoParcelado = new PainelCustoAquisicaoParceladoBemImovelExterior(this.painelPai, this.subTitulo, this.alienacaoBemImovel);
		this.painelVazio = new PainelVazio();
	}

	public void exibirCotacaoDolar() {
		boolean exibirCotacao;
        /**
         * A cotação só é exibida quando não houve reforma e a origem dos
         * rendimentos é "1" ou "3".
         */
		exibirCotacao = (this.alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma().naoFormatado().equals(Logico.NAO) && (
                ("1".equals(this.alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado()))
                        || ("3".equals(this.alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado()))
        ));
		// The label and editor are toggled together so no orphan caption is left on the form.
		edtCotacaoDolar.setVisible(exibirCotacao);
		lblCotacaoDolar.setVisible(exibirCotacao);
	}

	public void atualizaSubPainelCustoAquisicao() {
		// Three-way choice on the unformatted reform flag: `NAO` shows the single-cost panel,
		// `SIM` shows the instalment panel, and anything else shows the empty panel.
		if (this.alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma().naoFormatado().equals(Logico.NAO)) {
			flipCustoAquisicao.exibeComponenteA();
			// Only the panel being shown is refreshed; the hidden one is refreshed when a later
			// call flips to it.
			this.subPainelCustoAquisicao.atualizaSubPainelCustoAquisicao();
		}
		else if (this.alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma().naoFormatado().equals(Logico.SIM)) {
			flipCustoAquisicao.exibeComponenteB();
			this.subPainelCustoAquisicaoParcelado.atualizaSubPainelCustoAquisicao();
		}
		else {
			// No refresh is made here because the empty panel has no data to update.
			flipCustoAquisicao.exibeComponenteC();
		}
		// Runs on every branch because the exchange-rate visibility also depends on the reform
		// flag.
		exibirCotacaoDolar();
	}

	/**
	 * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 **/
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The three sub-panels are not created here; they must already exist when
        // `flipCustoAquisicao` is filled below.
        edtDataAquisicao = new JEditData();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        flipCustoAquisicao = new JFlipComponentes();
        jLabel1 = new JLabel();
        lblCotacaoDolar = new JLabel();
        edtCotacaoDolar = new JEditValor();
        edtAquisicaoParcelada = new JEditAlfa();
        edtMoeda = new JEditAlfa();
        chkResidenteBrasilAplicacaoExterior = new JCheckBox();

        setBackground(new Color(255, 255, 255));

        jLabel2.setText("<html>Moeda Estrangeira <font color=red>*</font></html>");

        jLabel3.setText("<html>Houve no imóvel alienado edificação, ampliação, reforma ou <br>trata-se de imóvel adquirido em partes e em datas diferentes? <font color=red>*</font></html>");

        // The A/B/C slots set here are the ones `atualizaSubPainelCustoAquisicao` switches between
        // by calling `exibeComponenteA`, `exibeComponenteB` or `exibeComponenteC`.
        flipCustoAquisicao.setComponenteA(subPainelCustoAquisicao);
        flipCustoAquisicao.setComponenteB(subPainelCustoAquisicaoParcelado);
        flipCustoAquisicao.setComponenteC(painelVazio);

        jLabel1.setText("<html>Data de Aquisição <font color=red>*</font></html>"); // NOI18N

        lblCotacaoDolar.setText("<html>Cotação da Moeda Estrangeira<br>na Data de Aquisição <font color=red>*</font></html>");

        chkResidenteBrasilAplicacaoExterior.setBackground(java.awt.Color.white);
        chkResidenteBrasilAplicacaoExterior.setText("<html>Contribuinte é Pessoa física residente no País e o bem é aplicação financeira, entidade controlada ou trust no exterior?</html>");
        chkResidenteBrasilAplicacaoExterior.setOpaque(true);
        chkResidenteBrasilAplicacaoExterior.setVerticalAlignment(SwingConstants.BOTTOM);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the cost flip spans the full width. The reform question and the exchange
        // rate sit side by side with an 18-pixel gap, and the date and residency checkbox share
        // the bottom row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(flipCustoAquisicao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(edtAquisicaoParcelada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtMoeda, GroupLayout.PREFERRED_SIZE, 425, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(edtDataAquisicao, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(chkResidenteBrasilAplicacaoExterior, GroupLayout.PREFERRED_SIZE, 465, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // Vertically, the date and checkbox come first, then the currency, then the reform
        // question beside the rate. The flip takes all the remaining height through
        // `Short.MAX_VALUE`.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtDataAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(chkResidenteBrasilAplicacaoExterior))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtMoeda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtAquisicaoParcelada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(flipCustoAquisicao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Accessible names repeat the visible captions without the HTML markers, so screen readers
        // announce the field meaning.
        edtDataAquisicao.getAccessibleContext().setAccessibleName("Data de Aquisição");
        edtDataAquisicao.getAccessibleContext().setAccessibleDescription("");

        edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cotação da Moeda Estrangeira na Data de Aquisição");
        edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");

        edtAquisicaoParcelada.getAccessibleContext().setAccessibleName("Houve no imóvel alienado edificação, ampliação, reforma ou <br>trata-se de imóvel adquirido em partes e em datas diferentes? ");

        edtMoeda.getAccessibleContext().setAccessibleName("Moeda Estrangeira");
    }//GEN-END:initComponents




	/**
	 * Inner class so it can read the enclosing panel's `alienacaoBemImovel`. It is attached in the
	 * constructor to the date editor's inner focus component, not to the editor wrapper.
	 */
	class DataAquisicaoFocuslistener implements FocusListener {

		/**
		 * A copy of the date taken when the field gains focus, kept separately so later edits to
		 * the record do not change it.
		 */
		Data dataAntiga = new Data();

		@Override
		public void focusGained(final FocusEvent e) {
			// Copies the formatted text rather than the object, so the snapshot keeps the pre-edit
			// value after the user types.
			dataAntiga.setConteudo(alienacaoBemImovel.getAquisicao().getDataAquisicao().formatado());
		}

		@Override
		public void focusLost(final FocusEvent e) {
			// The message appears only when the 1970 check is false for the snapshot and true for
			// the current date. It therefore fires on crossing that boundary, not on every edit
			// that stays on the same side.
			if (!DataUtil.isAnoDataAnteriorAno(dataAntiga, 1970) && DataUtil.isAnoDataAnteriorAno(alienacaoBemImovel.getAquisicao().getDataAquisicao(), 1970)) {
				GuiUtil.mostrarInfo("anoAlienacaoInferior1970");
			}
		}
	}

}
