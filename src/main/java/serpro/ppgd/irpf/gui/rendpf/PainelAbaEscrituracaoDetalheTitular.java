/*
 * A Swing screen that edits one monthly Conta entry of the titular's income from individuals and
 * from abroad, binding the value and CPF editors directly to that Conta's fields. Two checkboxes
 * keep the beneficiary CPF and the Conta's indicator fields consistent with each other. When the
 * user leaves, salvar drops an empty entry or asks about a duplicate. Back then shows the month's
 * list, refreshing its table, while cancel rolls the month list back. An edited entry is
 * snapshotted at construction so cancel can put the snapshot back, and a new entry is already in
 * the month list so cancel removes it. "Incluir Novo" applies the same check and then rebinds the
 * screen to a fresh Conta for the same month.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.LogPPGD;

public class PainelAbaEscrituracaoDetalheTitular extends PainelAbaAb {

    private PainelDemonstrativoIf painelPai;
    /**
     * Entry being edited; the editors write straight into its Informacao fields, so changes reach
     * the list entry as they are typed.
     */
    private Conta conta = null;
    /**
     * Snapshot from obterCopia, taken only when an existing entry is opened; executaCancelar swaps
     * it back into the month list.
     */
    private Conta contaAntiga = null;
    /**
     * Month abbreviation of the tab this screen belongs to; every lookup of the month's entry list
     * and every tab selection uses it.
     */
    private String siglaMes;
    /**
     * True when conta was added to the month list just for this screen; it picks the title and
     * makes cancel remove the entry instead of restoring it.
     */
    private boolean isNovoItem = false;
    /**
     * Read by isPodeSair; leaving is allowed exactly while this is false.
     */
    private boolean isCancelar = false;

    /** Creates new form frmConta */
    public PainelAbaEscrituracaoDetalheTitular(PainelDemonstrativoIf painelPai, Conta conta, String mes, boolean isNovoItem) {
        super(painelPai);
        this.painelPai = painelPai;
        this.conta = conta;
        this.siglaMes = mes;
        this.isNovoItem = isNovoItem;
        // Must run first: every widget used below is created there.
        initComponents();

        // Loads conta into the widgets before any listener is attached; setSelected on a JCheckBox
        // fires no ActionEvent, so only user clicks reach the handlers below.
        associarInformacao();

        cbxTitularEhBeneficiario.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Maps the checkbox state to the Logico SIM/NAO text stored in the indicator
                // field.
                String novoValor = cbxTitularEhBeneficiario.isSelected() ? Logico.SIM : Logico.NAO;
                cbxTitularEhBeneficiarioAlterado(novoValor);

            }
        });

        cbxBeneficarioNaoPossuiCPF.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Ao marcar com um CPF já preenchido, pede confirmação antes de limpá-lo
                String novoValor = cbxBeneficarioNaoPossuiCPF.isSelected() ? Logico.SIM : Logico.NAO;

                // Confirmation is only asked when the box is being checked and a beneficiary CPF
                // is already typed; unchecking, or checking with an empty CPF, applies at once.
                if (cbxBeneficarioNaoPossuiCPF.isSelected() && !edtCPFBeneficiarioServ.getInformacao().isVazio()) {
                    if (GuiUtil.mostrarConfirma("400000")) {
                        cbxBeneficarioNaoPossuiCPFAlterado(novoValor);
                    } else {
                        // Declining reverts the click and leaves the CPF and the indicator
                        // untouched.
                        cbxBeneficarioNaoPossuiCPF.setSelected(false);
                    }
                } else {
                    cbxBeneficarioNaoPossuiCPFAlterado(novoValor);
                }


            }
        });

        // For a new item there is nothing to restore, so contaAntiga stays null and cancel removes
        // the entry instead.
        if (!isNovoItem) {
            contaAntiga = conta.obterCopia();
        }

        // The help topic must match the string returned by getHelpID.
        PlataformaPPGD.getPlataforma().setHelpID(this, "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular");
    }

    /**
     * Sempre que o checkbox "Titular do Pagamento é o próprio Beneficiário do Serviço" estiver alterando
     * o valor dos campos "Beneficiário_Servico", "CPF_Beneficiario_Servico" e o "Ind_Titular_E_Beneficiário"
     * deverão ser atualizados
     * @param novoValor - Valor definido pela persistência para o valor do indicador "Titular é Beneficiário"
     */
    private void cbxTitularEhBeneficiarioAlterado(String novoValor) {
        // Works from the checkbox's current state, which the listener has just set, and keeps the
        // beneficiary CPF, the no-CPF checkbox and both indicators in step.
        if (cbxTitularEhBeneficiario.isSelected()) {
            // Atualiza o CPF do Beneficiário com conteúdo do CPF do Titular do Pagamento
            edtCPFBeneficiarioServ.getInformacao().setConteudo(edtCPFTitularPagamento.getInformacao().naoFormatado());
            // Enablement is set on the Informacao of conta, so it travels with that entry rather
            // than with the widget.
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(false);
            // Limpa o checkbox de Benef. nao possui CPF
            cbxBeneficarioNaoPossuiCPF.setSelected(false);
            // Por padrão torna o indicador de Benef. nao possui CPF como Não para salvar o que foi alterado
            getConta().getIndBeneficiarioNaoPossuiCPF().setConteudo(Logico.NAO);
            // Desabilita a seleção de Benef. nao possui CPF
            cbxBeneficarioNaoPossuiCPF.setEnabled(false);
        } else {
            // Limpa e habilita o CPF do Beneficiário
            edtCPFBeneficiarioServ.getInformacao().clear();
            // Unchecking clears the copied CPF, so the user starts from an empty beneficiary CPF
            // rather than the titular's.
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(true);
            // Limpa o checkbox de Benef. nao possui CPF
            cbxBeneficarioNaoPossuiCPF.setSelected(false);
            // Por padrão torna o indicador de Benef. nao possui CPF como Não para salvar o que foi alterado
            getConta().getIndBeneficiarioNaoPossuiCPF().setConteudo(Logico.NAO);
            // Habilita a seleção de Benef. nao possui CPF
            cbxBeneficarioNaoPossuiCPF.setEnabled(true);
        }
        // Written after the field updates, so the stored flag matches the final state of the CPF
        // field.
        getConta().getIndTitularEhBeneficiario().setConteudo(novoValor);
    }

    /**
     * Sempre que o checkbox "Benefíciario do Serviço Não Possui CPF" estiver alterando
     * o valor do campo "CPF_Beneficiario_Servico" e o "Ind_Benef_Nao_Possui_CPF"
     * deverão ser atualizados
     * @param novoValor - Valor definido pela persistência para o valor do indicador "Benef_Nao_Possui_CPF"
     */
    private void cbxBeneficarioNaoPossuiCPFAlterado(String novoValor) {
        // Checking clears the beneficiary CPF in the model; unchecking only re-enables the field,
        // and the cleared CPF is not brought back.
        if (cbxBeneficarioNaoPossuiCPF.isSelected()) {
            // Limpa e desabilita o CPF do Beneficiário
            edtCPFBeneficiarioServ.getInformacao().clear();
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(false);

        } else {
            // Habilita o CPF do Beneficiário
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(true);
        }
        // The indicator mirrors novoValor, which the caller derived from the same checkbox.
        getConta().getIndBeneficiarioNaoPossuiCPF().setConteudo(novoValor);
    }

    public String getHelpID() {
        // Same topic string as the one registered in the constructor; both must change together.
        return  "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular";
    }

    /**
     * Builds and lays out every widget; it does not bind them to conta, which associarInformacao
     * does afterwards.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        jLabel1 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        // JEditValor and JEditCPF are the platform's edit beans; their Informacao is attached
        // later, in associarInformacao.
        edtValor = new JEditValor();
        lblTitularPagamento = new javax.swing.JLabel();
        lblCPFTitularPagamento = new javax.swing.JLabel();
        edtCPFTitularPagamento = new JEditCPF();
        lblBeneficiarioServico = new javax.swing.JLabel();
        lblCPFBeneficiario = new javax.swing.JLabel();
        edtCPFBeneficiarioServ = new JEditCPF();
        cbxTitularEhBeneficiario = new JCheckBox();
        cbxBeneficarioNaoPossuiCPF = new JCheckBox();
        btnIncluirNovo = new javax.swing.JButton();

        setBackground(new Color(241, 245, 249));
        jLabel1.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        jLabel1.setForeground(new Color(0, 74, 106));
        jLabel1.setText("Dados do Lançamento");

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        jLabel7.setFont(FontesUtil.FONTE_NORMAL);
        jLabel7.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel7.setText("Valor");

        lblTitularPagamento.setFont(FontesUtil.FONTE_NORMAL);
        lblTitularPagamento.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblTitularPagamento.setText("Titular do Pagamento");

        lblCPFTitularPagamento.setFont(FontesUtil.FONTE_NORMAL);
        lblCPFTitularPagamento.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblCPFTitularPagamento.setText("CPF");

        lblBeneficiarioServico.setFont(FontesUtil.FONTE_NORMAL);
        lblBeneficiarioServico.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblBeneficiarioServico.setText("Beneficiário do Serviço");

        lblCPFBeneficiario.setFont(FontesUtil.FONTE_NORMAL);
        lblCPFBeneficiario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblCPFBeneficiario.setText("CPF");

        cbxTitularEhBeneficiario.setBackground(new Color(255, 255, 255));
        cbxTitularEhBeneficiario.setFont(FontesUtil.FONTE_NORMAL);
        cbxTitularEhBeneficiario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        cbxTitularEhBeneficiario.setText("Titular do pagamento é o próprio beneficiário do serviço");

        cbxBeneficarioNaoPossuiCPF.setBackground(new Color(255, 255, 255));
        cbxBeneficarioNaoPossuiCPF.setFont(FontesUtil.FONTE_NORMAL);
        cbxBeneficarioNaoPossuiCPF.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        cbxBeneficarioNaoPossuiCPF.setText("CPF não informado");

        // The inner panel stacks the rows: titular label, titular CPF with its checkbox,
        // beneficiary label, beneficiary CPF with its checkbox, then the value label and field.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel7)
                    .add(lblTitularPagamento)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(lblCPFTitularPagamento)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtCPFTitularPagamento, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cbxTitularEhBeneficiario))
                    .add(lblBeneficiarioServico)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, edtValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, jPanel2Layout.createSequentialGroup()
                                .add(lblCPFBeneficiario)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(edtCPFBeneficiarioServ, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cbxBeneficarioNaoPossuiCPF)))
                .addContainerGap(181, Short.MAX_VALUE))
        );
        // The vertical group uses BASELINE alignment so each CPF label, field and checkbox share a
        // text baseline, with an 18-pixel gap between the titular and beneficiary blocks.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(lblTitularPagamento)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblCPFTitularPagamento)
                    .add(edtCPFTitularPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cbxTitularEhBeneficiario))
                .add(18, 18, 18)
                .add(lblBeneficiarioServico)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblCPFBeneficiario)
                    .add(edtCPFBeneficiarioServ, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cbxBeneficarioNaoPossuiCPF))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jLabel7)
                .add(5, 5, 5)
                .add(edtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Accessible names give screen readers a label for the three edit fields, which have no
        // labelFor link to their JLabels.
        edtValor.getAccessibleContext().setAccessibleName("Valor");
        edtCPFTitularPagamento.getAccessibleContext().setAccessibleName("CPF do Títular do Pagamento");
        edtCPFBeneficiarioServ.getAccessibleContext().setAccessibleName("CPF do Beneficiário do Serviço");

        // The mnemonic lets the keyboard trigger the same handler as a click on the button.
        btnIncluirNovo.setMnemonic('i');
        btnIncluirNovo.setText("Incluir Novo");
        btnIncluirNovo.setToolTipText("");
        btnIncluirNovo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIncluirNovoActionPerformed(evt);
            }
        });

        // The outer white panel holds the inner field panel and, beneath it, the button pushed to
        // the right edge by a zero-minimum stretchable gap.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(btnIncluirNovo)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnIncluirNovo)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The screen itself shows the title label above the outer panel, both left-aligned.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(jLabel1)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    }// </editor-fold>//GEN-END:initComponents

private void btnIncluirNovoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnIncluirNovoActionPerformed

    // Reset before isPodeSair is asked, so the check passes whenever this button is used.
    isCancelar = false;

    if (isPodeSair()) {

        // salvar may remove the current entry from the month list, either because it is empty or
        // because it is a declined duplicate, before the new one is started.
        boolean salvou = salvar();
        if (salvou) {
            // Cria um novo objeto do tipo Conta
            Conta lItem = new Conta();
            // Inicializa alguns campos com valores default
            lItem.getCpfContribuinte().setConteudo(IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado());
            // Inicializa o Data Mes Ano com o mês da aba e o ano-calendário
            lItem.getDataMesAno().setConteudo(ContasMes.obterIndiceAsString(siglaMes) + ConstantesGlobais.EXERCICIO_ANTERIOR);
            // Adiciona o objeto de rendimento no Demonstrativo de Dados de Escrituração do mês atual
            IRPFFacade.getInstancia().getDeclaracao().getRendPFTitular().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens().add(lItem);

            // Associa o objeto ao painel
            setConta(lItem);
            // Marks the entry as new, so getTituloPainel and executaCancelar treat it that way
            // from here on.
            isNovoItem = true;

            this.edtCPFTitularPagamento.requestFocus();

        }
    }
}//GEN-LAST:event_btnIncluirNovoActionPerformed

    public String getTituloPainel() {
        // Only matters for an existing entry: a transmitted declaration opens it as "Detalhe",
        // otherwise as "Editar"; a new entry is titled "Novo" either way.
        boolean ehTransmitida = IRPFFacade.getInstancia().getDeclaracao().getCopiaIdentificador().isTransmitida();
    	
        if (!isNovoItem) {
            if (ehTransmitida) { // Declaração importada em estado Entregue
                return "Detalhe Rendimento Recebido de Pessoa Física e do Exterior";
            } else {
                return "Editar Rendimento Recebido de Pessoa Física e do Exterior";
            }

        } else {
            return "Novo Rendimento Recebido de Pessoa Física e do Exterior";
        }
    }

    public ImageIcon getImagemTitulo() {
        return GuiUtil.getImage("/icones/png40px/DE_rend_pf.png");
    }

    /**
     * Verifica o lançamento antes de mantê-lo na lista do mês: remove-o se estiver vazio
     * ou se o usuário não confirmar um lançamento duplicado.
     *
     * @return true se o lançamento deve ser mantido
     */
    private boolean salvar() {

        isCancelar = false;
        boolean confirmar = true;

        // The same month list the entry was added to, looked up again by siglaMes.
        List<Conta> contas = IRPFFacade.getInstancia().getDeclaracao().getRendPFTitular().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens();

        boolean achouIgual = false;

        // Verifica se o objeto não esta vazio
        if (!conta.isEmpty()) {

            // Valida se o rendimento já existe na lista.
            for (Conta c : contas) {
                // Compares references, so the entry never matches itself, while a separate entry
                // with equal content still does.
                if (c != conta)
                {
                    // Only value, beneficiary CPF and titular CPF are compared, unformatted; two
                    // entries differing only in an indicator flag still count as duplicates.
                    if (c.getValor().naoFormatado().equals(conta.getValor().naoFormatado())
                            && c.getCpfBeneficiarioServico().naoFormatado().equals(conta.getCpfBeneficiarioServico().naoFormatado())
                            && c.getCpfTitularPagamento().naoFormatado().equals(conta.getCpfTitularPagamento().naoFormatado())) {
                        achouIgual = true;
                        // One match is enough to ask the user; the remaining entries are not
                        // examined.
                        break;
                    }
                }
            }

            if (achouIgual) {
                // The user is asked, by message code, whether to keep the duplicate; confirming
                // leaves it in the list and falls through to return true.
                confirmar = GuiUtil.mostrarConfirma("200006");
                if (!confirmar) {
                    // Remove o objeto do rendimento
                    IRPFFacade.getInstancia().getDeclaracao().getRendPFTitular().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens().remove(conta);
                    return true; // recusado, sai da lista como o vazio: segue-se adiante
                }
            }
        } else {
            // Remove o objeto do rendimento
            IRPFFacade.getInstancia().getDeclaracao().getRendPFTitular().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens().remove(conta);
            // confirmar still holds its initial true here, so the caller carries on as if the
            // entry had been kept.
            return confirmar;
        }

        return confirmar;
    }

    public void executaVoltar() {

        isCancelar = false;

        // The list screen is shown only when salvar returns true; a declined duplicate, already
        // removed from the list, also returns there.
        boolean salvou = salvar();
        if (salvou) {
	        // The list screen is fetched from the panel cache by class name, so the screen already
	        // built is reused.
	        serpro.ppgd.infraestrutura.util.PainelCacher pc = PainelCacher.getInstancia();
	        
	        PainelDadosEscrituracao painel = (PainelDadosEscrituracao) pc.obtemUrgentemente(PainelDadosEscrituracao.class.getName());
	        // The panel must be activated before its tabs are selected.
	        ControladorGui.acionarPainel(painel);
	
	        ((PainelDadosEscrituracaoTitular) painel.getAbas()[0]).acionarAba(siglaMes, true);
	
	        PainelDemonstrativoIf painelTitular = (PainelDemonstrativoIf) painel.getAbas()[0];
	        // Inside the titular panel, the first tab holds the monthly tabs, which are selected
	        // by siglaMes.
	        PainelDemonstrativoIf painelTitularMensal = (PainelDemonstrativoIf) painelTitular.getAbas()[0];
	
	        painelTitularMensal.acionarAba(siglaMes, true);
	
	        try {
	            // The month's entry tab is found by name, so siglaMes must match a tab name in the
	            // monthly panel.
	            PainelAbaLancamentosEscrituracaoTitular aba = (PainelAbaLancamentosEscrituracaoTitular) painelTitularMensal.getAbas()[painelTitularMensal.getIndiceAbaPorNome(siglaMes)];
	
	            TableModelEscrituracao tableModel = (TableModelEscrituracao) aba.getTabela().getModel();
	            // Refreshing the table model makes the saved, removed or edited entry visible in
	            // the list.
	            tableModel.refresh();
	
	        } catch (Exception e) {
	            // Any failure while reaching the table is logged by its message and not rethrown,
	            // so navigation has already happened and only the refresh is lost.
	            LogPPGD.erro(e.getMessage());
	        }
        }
    }

    public boolean isTelaComVoltar() {
        // executaVoltar handles the back action on this screen.
        return true;
    }

    public void executaCancelar() {

        if (isNovoItem) // Objeto adicionado à lista de rendimentos, porém pelo fato de estar cancelando o mesmo será desconsiderado
        {
            // A new entry was placed in the list when the screen started, or when "Incluir Novo"
            // was pressed, so it is taken out again.
            IRPFFacade.getInstancia().getDeclaracao().getRendPFTitular().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens().remove(conta);
        } else {
            List<Conta> contas = IRPFFacade.getInstancia().getDeclaracao().getRendPFTitular().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens();
            // Precondition: the edited entry must still be in the list, because an indexOf result
            // of -1 would make set throw.
            int index = contas.indexOf(conta);
            // Puts the snapshot taken in the constructor in place of the edited object, discarding
            // every change made through this screen.
            contas.set(index, contaAntiga); // Restaurando o objeto original
        }

        // Unlike executaVoltar, a new list panel is built here rather than taken from the cache,
        // and no table refresh follows.
        PainelDadosEscrituracao painel = new PainelDadosEscrituracao("Titular");
        ControladorGui.acionarPainel(painel);

        ((PainelDadosEscrituracaoTitular) painel.getAbas()[0]).acionarAba(siglaMes, true);
        PainelDemonstrativoIf painelTitular = (PainelDemonstrativoIf) painel.getAbas()[0];
        PainelDemonstrativoIf painelTitularMensal = (PainelDemonstrativoIf) painelTitular.getAbas()[0];

        painelTitularMensal.acionarAba(siglaMes, true);

    }

    public boolean isTelaComCancelar() {
        // executaCancelar handles the cancel action on this screen.
        return true;
    }

    public JComponent getDefaultFocus() {
        // The same field that receives focus after "Incluir Novo".
        return edtCPFTitularPagamento;
    }

    private void associarInformacao() {
        // The title names the month in full, taken from siglaMes.
        jLabel1.setText("Dados do Lançamento" + " - Mês: " + ContasMes.obterNomeMesExtenso(siglaMes));
        edtValor.setInformacao(getConta().getValor());
        edtCPFTitularPagamento.setInformacao(getConta().getCpfTitularPagamento());
        edtCPFBeneficiarioServ.setInformacao(getConta().getCpfBeneficiarioServico());
        // A checkbox is checked only when the stored indicator equals Logico.SIM; any other
        // content, empty included, leaves it unchecked.
        cbxTitularEhBeneficiario.setSelected(getConta().getIndTitularEhBeneficiario().naoFormatado().equals(Logico.SIM));
        cbxBeneficarioNaoPossuiCPF.setSelected(getConta().getIndBeneficiarioNaoPossuiCPF().naoFormatado().equals(Logico.SIM));

        if (cbxBeneficarioNaoPossuiCPF.isSelected()) {
            // Clearing acts on the entry's own CPF field, so opening an entry flagged as having no
            // CPF also empties that CPF in the model.
            edtCPFBeneficiarioServ.getInformacao().clear();
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(false);
        }

        // Checked after the no-CPF block; if both flags are SIM, the beneficiary CPF stays
        // disabled and the no-CPF box is disabled too.
        if (cbxTitularEhBeneficiario.isSelected()) {
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(false);
            cbxBeneficarioNaoPossuiCPF.setEnabled(false);
        }
    }

    @Override
    public boolean isPodeSair() {
        // Only isCancelar decides the result.
        boolean podeSair = false;

        if (!isCancelar) {
            podeSair = true;
        }

        return podeSair;
    }

    /**
     * @return the conta
     */
    public Conta getConta() {
        return conta;
    }

    /**
     * @param c the conta to set
     */
    public void setConta(Conta c) {
        // Rebinding does not refresh contaAntiga; callers that switch entries must set isNovoItem
        // themselves, as btnIncluirNovoActionPerformed does.
        conta = c;
        associarInformacao();
        // associarInformacao only ever disables the no-CPF checkbox, and that Swing state outlives
        // the old entry, so it is re-enabled here unless the new entry is flagged as
        // titular-is-beneficiary.
        if (!conta.getIndTitularEhBeneficiario().naoFormatado().equals(Logico.SIM)) {
            cbxBeneficarioNaoPossuiCPF.setEnabled(true);
        }
    }

    /**
     * @return a sigla do mês da aba
     */
    public String getNomeAba() {
        // The same month key used for every list and tab lookup in this class.
        return this.siglaMes;
    }    // Variables declaration - do not modify//GEN-BEGIN:variables
    /**
     * Widgets created by initComponents; they are null until it has run.
     */
    private javax.swing.JButton btnIncluirNovo;
    private javax.swing.JCheckBox cbxBeneficarioNaoPossuiCPF;
    private javax.swing.JCheckBox cbxTitularEhBeneficiario;
    private JEditCPF edtCPFBeneficiarioServ;
    private JEditCPF edtCPFTitularPagamento;
    private JEditValor edtValor;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lblBeneficiarioServico;
    private javax.swing.JLabel lblCPFBeneficiario;
    private javax.swing.JLabel lblCPFTitularPagamento;
    private javax.swing.JLabel lblTitularPagamento;
    // End of variables declaration//GEN-END:variables
}
