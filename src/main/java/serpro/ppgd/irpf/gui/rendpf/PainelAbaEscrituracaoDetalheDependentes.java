/*
 * Swing detail panel for editing one monthly entry (a Conta) in a dependant's bookkeeping of
 * income received from individuals and from abroad. The constructor binds the CPF and value
 * editors and the two checkboxes to the Conta's fields. It keeps a copy of an existing entry so
 * Cancel can put it back. salvar is shared by "Incluir Novo" and Voltar: it drops an empty entry
 * or asks before keeping one that matches another entry of the month. Voltar and Cancel both
 * rebuild the month list panel and reopen the same month's tab, which siglaMes identifies
 * throughout.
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
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;

public class PainelAbaEscrituracaoDetalheDependentes extends PainelAbaAb {
    /**
     * Parent demonstrative, kept alongside passing it to the superclass constructor.
     */
    private PainelDemonstrativoIf painelPai;
    /**
     * Entry being edited; it is live in the month list, so every widget edit changes the
     * declaration directly. It is replaced by setConta when "Incluir Novo" starts another entry.
     */
    private Conta conta = null;
    private ItemRendPFDependente itemRendPFDependente;
    // Conta antiga para fazer o trabalho de desfazer
    private Conta contaAntiga = null;
    /**
     * Month key used to look up the month's entry list and to label and reselect its tab.
     */
    private String siglaMes;
    /**
     * True when conta was created for this panel. It chooses between removal and restore in
     * executaCancelar, and between the "Novo" and edit titles.
     */
    private boolean isNovoItem = false;
    private boolean isCancelar = false;
    private JButton btnIncluirNovo;
    private JCheckBox cbxBeneficarioNaoPossuiCPF;
    private JCheckBox cbxTitularEhBeneficiario;
    private JEditCPF edtCPFBeneficiarioServ;
    private JEditCPF edtCPFTitularPagamento;
    private JEditValor edtValor;
    private JLabel jLabel1;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblBeneficiarioServico;
    private JLabel lblCPFBeneficiario;
    private JLabel lblCPFTitularPagamento;
    private JLabel lblTitularPagamento;

    /**
     * Order matters: widgets are built, then bound to conta, then the listeners are added.
     * Listeners added before associarInformacao would fire when it sets the checkbox selections.
     */
    public PainelAbaEscrituracaoDetalheDependentes(PainelDemonstrativoIf painelPai, Conta conta, ItemRendPFDependente itemRendPFDependente, String mes, boolean isNovoItem) {
        super(painelPai);

        this.painelPai = painelPai;
        this.conta = conta;
        this.itemRendPFDependente = itemRendPFDependente;
        this.siglaMes = mes;
        this.isNovoItem = isNovoItem;

        initComponents();

        associarInformacao();

        cbxTitularEhBeneficiario.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The checkbox state is turned into the Logico SIM/NAO text that the Conta
                // indicator fields store.
                String novoValor = (cbxTitularEhBeneficiario.isSelected()) ? Logico.SIM : Logico.NAO;

                cbxTitularEhBeneficiarioAlterado(novoValor);
            }
        });

        cbxBeneficarioNaoPossuiCPF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String novoValor = (cbxBeneficarioNaoPossuiCPF.isSelected()) ? Logico.SIM : Logico.NAO;

                // Unchecking, or checking while the beneficiary CPF is already empty, loses
                // nothing, so it applies without asking. Otherwise the user must confirm that the
                // typed CPF will be cleared.
                if (!cbxBeneficarioNaoPossuiCPF.isSelected() || edtCPFBeneficiarioServ.getInformacao().isVazio()) {
                    // Se não está selecionado ou já está vazio, somente deve mudar o estado..
                    cbxBeneficarioNaoPossuiCPFAlterado(novoValor);
                } else if (GuiUtil.mostrarConfirma("400000")) {
                    cbxBeneficarioNaoPossuiCPFAlterado(novoValor);
                } else {
                    // On refusal only the checkbox is reverted; the Conta indicator has not been
                    // written yet, so it keeps its previous value.
                    cbxBeneficarioNaoPossuiCPF.setSelected(false);
                }
            }
        });

        // For an entry that already existed, a snapshot is taken before any user edit so
        // executaCancelar can swap it back. A new entry needs none, because Cancel simply removes
        // it, and contaAntiga stays null.
        if (!isNovoItem) {
            contaAntiga = conta.obterCopia();
        }

        // Same help path string that getHelpID returns.
        PlataformaPPGD.getPlataforma().setHelpID(this, "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes");
    }


    /**
     * Keeps the two checkboxes consistent. When the titular is the beneficiary, the beneficiary
     * CPF mirrors the titular CPF and "no CPF" cannot apply. Either way, the "no CPF" widget and
     * its model indicator are reset to NAO together.
     */
    private void cbxTitularEhBeneficiarioAlterado(String novoValor) {
        if (cbxTitularEhBeneficiario.isSelected()) {
            // Copies the titular CPF as it stands at the moment of checking, in unformatted form,
            // and then locks the field.
            edtCPFBeneficiarioServ.getInformacao().setConteudo(edtCPFTitularPagamento.getInformacao().naoFormatado());
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(false);

            cbxBeneficarioNaoPossuiCPF.setSelected(false);
            getConta().getIndBeneficiarioNaoPossuiCPF().setConteudo(Logico.NAO);
            cbxBeneficarioNaoPossuiCPF.setEnabled(false);
        } else {
            // Unchecking discards the mirrored CPF, so the user must type the beneficiary's own
            // CPF.
            edtCPFBeneficiarioServ.getInformacao().clear();
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(true);

            cbxBeneficarioNaoPossuiCPF.setSelected(false);
            getConta().getIndBeneficiarioNaoPossuiCPF().setConteudo(Logico.NAO);
            cbxBeneficarioNaoPossuiCPF.setEnabled(true);
        }

        // The titular-is-beneficiary indicator is written last, after the dependent fields have
        // been adjusted.
        getConta().getIndTitularEhBeneficiario().setConteudo(novoValor);
    }


    /**
     * Checking clears and locks the beneficiary CPF. Unchecking only unlocks it, and the CPF stays
     * empty until typed.
     */
    private void cbxBeneficarioNaoPossuiCPFAlterado(String novoValor) {
        if (cbxBeneficarioNaoPossuiCPF.isSelected()) {
            edtCPFBeneficiarioServ.getInformacao().clear();
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(false);
        } else {
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(true);
        }

        getConta().getIndBeneficiarioNaoPossuiCPF().setConteudo(novoValor);
    }


    public String getHelpID() {
        return "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
    }


    /**
     * Builds the widgets and a three-level GroupLayout: the outer panel holds the title label and
     * jPanel1, and jPanel1 holds the field panel jPanel2 and the right-aligned "Incluir Novo"
     * button.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel7 = new JLabel();
        edtValor = new JEditValor();
        lblTitularPagamento = new JLabel();
        lblCPFTitularPagamento = new JLabel();
        edtCPFTitularPagamento = new JEditCPF();
        lblBeneficiarioServico = new JLabel();
        lblCPFBeneficiario = new JLabel();
        edtCPFBeneficiarioServ = new JEditCPF();
        cbxTitularEhBeneficiario = new JCheckBox();
        cbxBeneficarioNaoPossuiCPF = new JCheckBox();
        btnIncluirNovo = new JButton();

        // Panel background color; jPanel1 and jPanel2 are white with a thin border.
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

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Each CPF row is label, fixed-width editor, then its checkbox. The value editor gets its
        // own fixed width, and the trailing gap absorbs extra width.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblTitularPagamento)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(lblCPFTitularPagamento)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtCPFTitularPagamento, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cbxTitularEhBeneficiario))
                    .add(lblBeneficiarioServico)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(lblCPFBeneficiario)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtCPFBeneficiarioServ, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cbxBeneficarioNaoPossuiCPF))
                    .add(jLabel7)
                    .add(edtValor, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(181, Short.MAX_VALUE))
        );
        // Rows are stacked with baseline alignment inside each CPF row, a fixed 18-pixel gap
        // between the titular and beneficiary blocks, and a 5-pixel gap between the "Valor" label
        // and its editor.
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

        // Accessible names for the editors that have no label directly attached.
        edtValor.getAccessibleContext().setAccessibleName("Valor");

        edtCPFTitularPagamento.getAccessibleContext().setAccessibleName("CPF do Títular do Pagamento");

        edtCPFBeneficiarioServ.getAccessibleContext().setAccessibleName("CPF do Beneficiário do Serviço");

        btnIncluirNovo.setMnemonic('i');
        btnIncluirNovo.setText("Incluir Novo");
        btnIncluirNovo.setToolTipText("");
        btnIncluirNovo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnIncluirNovoActionPerformed(evt);
            }
        });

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

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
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
    }//GEN-END:initComponents

    /**
     * Saves the current entry, then starts a blank one in the same month without leaving the
     * panel.
     */
    private void btnIncluirNovoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnIncluirNovoActionPerformed
        // isCancelar is cleared first, so isPodeSair reports true here.
        isCancelar = false;
        if (isPodeSair()) {
            // If salvar removes the current entry because it is empty or a refused duplicate, it
            // still returns true and the new entry is created anyway.
            boolean salvou = salvar();

            if (salvou) {
                // incluir novo lançamento na lista
                Conta lItem = new Conta();
                // The new entry is pre-filled with the dependant's CPF and the month and year, so
                // only payment data is left to type.
                lItem.getCpfContribuinte().setConteudo(itemRendPFDependente.getCpf().naoFormatado());
                // Month index followed by the calendar year, both as text, concatenated.
                lItem.getDataMesAno().setConteudo(ContasMes.obterIndiceAsString(siglaMes) + ConstantesGlobais.EXERCICIO_ANTERIOR);
                // The entry is appended to the live month list before binding, so it is part of
                // the declaration while being edited.
                itemRendPFDependente.getRendimentos().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens().add(lItem);
                // o lançamento em edição passa a ser um item novo
                isNovoItem = true;
                // atualizar conteudo interno
                setConta(lItem);
                // posicionar no primeiro campo
                edtCPFTitularPagamento.requestFocus();
            }
        }
    }//GEN-LAST:event_btnIncluirNovoActionPerformed

    /**
     * Three titles: new entry, existing entry in a transmitted declaration ("Detalhe"), or
     * existing entry otherwise ("Editar").
     */
    public String getTituloPainel() {
        boolean ehTransmitida = IRPFFacade.getInstancia().getDeclaracao().getCopiaIdentificador().isTransmitida();

        if (!isNovoItem) {
            if (ehTransmitida) {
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
     * Returns true when navigation may proceed. An empty entry is taken out of the month list and
     * still counts as saved. An entry whose value, titular CPF and beneficiary CPF all match, as
     * unformatted text, another entry of the same month needs confirmation. When refused, it is
     * removed like an empty one and navigation proceeds.
     */
    private boolean salvar() {
        isCancelar = false;
        // Live month list for siglaMes; removals below change the declaration's data directly.
        List<Conta> contas = itemRendPFDependente.getRendimentos().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens();
        boolean achouIgual = false;
        boolean confirmar = true;

        if (!conta.isEmpty()) { // se a conta está vazia, nem precisa comprovar
            // verifica se já existe uma conta com valor igual e cpfs iguais.
            for (Conta c : contas) {
                // The c != conta reference check keeps the entry from matching itself. Only value
                // and the two CPFs are compared, as unformatted text. For example, another entry
                // with the same value and CPFs but a different no-CPF flag still counts as a
                // match.
                if (c != conta && c.getValor().naoFormatado().equals(conta.getValor().naoFormatado()) && c.getCpfBeneficiarioServico().naoFormatado().equals(conta.getCpfBeneficiarioServico().naoFormatado()) && c.getCpfTitularPagamento().naoFormatado().equals(conta.getCpfTitularPagamento().naoFormatado())) {
                    achouIgual = true;
                    break;
                }
            }

            if (achouIgual) {
                // Only the first match matters; the loop stops there.
                confirmar = GuiUtil.mostrarConfirma("200006");
                if (!confirmar) {
                    // remover essa conta, pois usuário não quer editar
                    itemRendPFDependente.getRendimentos().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens().remove(conta);
                    return true; // recusado, sai da lista como o vazio: segue-se adiante
                }
            }
        } else {
            // caso a conta esteja vazia, remover da lista
            itemRendPFDependente.getRendimentos().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens().remove(conta);
        }

        // A refusal has already returned, so confirmar is still true whenever this line is
        // reached.
        return confirmar;
    }

    /**
     * Runs salvar and, when it allows, replaces this panel with the dependant's monthly list and
     * reopens the tab for siglaMes.
     */
    public void executaVoltar() {
        isCancelar = false;
        boolean salvou = salvar();

        if (salvou) {
            // The list panel is built fresh from itemRendPFDependente, so it reflects any removal
            // salvar made.
            PainelAbaEscrituracaoDependente painel = new PainelAbaEscrituracaoDependente(itemRendPFDependente, false);
            ControladorGui.acionarPainel(painel);
            ((PainelDadosEscrituracaoMensalDependentes) painel.getPainelDadosEscrituracaoDependente().getAbas()[0]).acionarAba(siglaMes, true);
        }
    }

    public boolean isTelaComVoltar() {
        return true;
    }

    /**
     * Discards edits without calling salvar. A new entry is removed from the month list. An
     * existing one is replaced in place by the snapshot taken at construction, which keeps its
     * position in the list.
     */
    public void executaCancelar() {
        if (isNovoItem) {
            // remover item adicionado
            itemRendPFDependente.getRendimentos().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens().remove(conta);
        } else {
            // remover item modificado e adicionar o antigo
            List<Conta> contas = itemRendPFDependente.getRendimentos().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes).itens();
            // Precondition: conta must still be in the month list. indexOf would return -1
            // otherwise, and List.set would throw IndexOutOfBoundsException.
            contas.set(contas.indexOf(conta), contaAntiga);
        }
        // Same navigation back to the month tab as executaVoltar.
        PainelAbaEscrituracaoDependente painel = new PainelAbaEscrituracaoDependente(itemRendPFDependente, false);
        ControladorGui.acionarPainel(painel);
        ((PainelDadosEscrituracaoMensalDependentes) painel.getPainelDadosEscrituracaoDependente().getAbas()[0]).acionarAba(siglaMes, true);
    }

    public boolean isTelaComCancelar() {
        return true;
    }

    public JComponent getDefaultFocus() {
        // Componente que recebe o foco inicial do painel
        return edtCPFTitularPagamento;
    }

    /**
     * Binds the editors to the current Conta's fields and sets the title and checkbox states from
     * its indicators. It only ever disables controls, so callers that rebind must re-enable what
     * should be editable.
     */
    private void associarInformacao() {
        // The dependant CPF is concatenated into the title as the object's string form; the month
        // is shown by its full name.
        jLabel1.setText("Dados do Lançamento   -   Dependente: " + itemRendPFDependente.getCpf() + "    Mês: " + ContasMes.obterNomeMesExtenso(siglaMes));

        // ---------------------------------------------------------------------------------------------------------------------
        // Associa a conta às informações

        edtValor.setInformacao(getConta().getValor());

        edtCPFTitularPagamento.setInformacao(getConta().getCpfTitularPagamento());
        edtCPFBeneficiarioServ.setInformacao(getConta().getCpfBeneficiarioServico());

        // An indicator counts as selected only when its unformatted text equals Logico.SIM; any
        // other content, including empty, leaves the box unchecked.
        cbxTitularEhBeneficiario.setSelected(getConta().getIndTitularEhBeneficiario().naoFormatado().equals(Logico.SIM));

        cbxBeneficarioNaoPossuiCPF.setSelected((getConta().getIndBeneficiarioNaoPossuiCPF().naoFormatado().equals(Logico.SIM)));

        // Habilitar/Desabilitar edites conforme necessário
        if (cbxBeneficarioNaoPossuiCPF.isSelected()) {
            // Enablement is set on the bound information object rather than on the widget, so it
            // belongs to this Conta's field.
            edtCPFBeneficiarioServ.getInformacao().clear();
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(false);
        }

        // This runs after the no-CPF block, so a titular-is-beneficiary entry always ends with the
        // CPF field locked and the no-CPF box disabled.
        if (cbxTitularEhBeneficiario.isSelected()) {
            edtCPFBeneficiarioServ.getInformacao().setHabilitado(false);
            cbxBeneficarioNaoPossuiCPF.setEnabled(false);
        }
    }

    /**
     * Navigation is allowed unless isCancelar is set.
     */
    @Override
    public boolean isPodeSair() {
        boolean podeSair = false;
        // só pode sair se a ação não for de cancelar
        if (!isCancelar) {
            podeSair = true;
        }

        return podeSair;
    }

    public Conta getConta() {
        return conta;
    }

    /**
     * Does not touch contaAntiga or isNovoItem. Callers that switch to a new entry set isNovoItem
     * themselves.
     */
    public void setConta(Conta c) {
        conta = c;

        associarInformacao();

        // reabilita a opção de CPF não informado quando o titular não é o beneficiário
        if (!conta.getIndTitularEhBeneficiario().naoFormatado().equals(Logico.SIM)) {
            cbxBeneficarioNaoPossuiCPF.setEnabled(true);
        }
    }

    /**
     * The tab name is the month key itself, the same value the month list tab is selected by.
     */
    public String getNomeAba() {

        return siglaMes;
    }
}
