/*
 * Swing panel in which the user picks one instalment of the income-tax balance and gets its Darf
 * payment slip as a PDF. The constructor reads the instalment count from the declaration, caps it
 * at the configured maximum, and fills a code list whose rows hold a zero-based key, a label and a
 * due date. On Ok, the selected key drives a background SwingWorker that calls obterPdfDarfQuota,
 * which builds the slip fields and fetches the PDF from BarramentoIRPFService before it is
 * displayed. When built with a temp directory, both Ok and Cancel first finish loading the
 * transmitted declaration, then hide the enclosing JDialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.PainelDownloads;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.PreenchedorCodigo;

public class PainelImprimirDARFEscolherCota extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;

    private static final String HELP_ID = "Como fazer para.../Imprimir Darf do IRPF";

    /**
     * Every method dereferences get() without a null check, so the caller must keep the
     * declaration strongly reachable while this panel is open.
     */
    private WeakReference<DeclaracaoIRPF> declaracaoRef = null;
    private final int operacao;

    /**
     * Backs the instalment selector. Column 0 is the zero-based key as text, column 1 is the
     * visible label and column 2 is the due date as dd/MM/yyyy.
     */
    private Codigo listaOpcoesCota;
    /**
     * Starts with no content. Only the test build gives it a date, today by default, through the
     * visible date editor.
     */
    private Data dataArrecadacao = new Data();

    /**
     * Set only by the transmitted-declaration constructor. It is passed to
     * finalizarPreencherObjetoDeclaracaoComTransmitida when the dialog closes.
     */
    private Path tempDir = null;
    private boolean declaracaoTransmitida = false;
    /**
     * Declared instalment count after being capped at the configured maximum, so it matches the
     * number of rows in listaOpcoesCota.
     */
    private int qtdCotas;
    private boolean primeiraCota;
    /**
     * Together with primeiraCota and qtdCotas, it decides whether Ok shows the automatic-debit
     * notice before the slip is fetched.
     */
    private boolean debitoAutomatico;
    private String dataVencimentoDFE;

    /**
     * Delegates with an empty due date, so the first instalment keeps the date from the table. The
     * temp directory and transmitted flag are set only after the delegated constructor returns.
     */
    public PainelImprimirDARFEscolherCota(DeclaracaoIRPF dec, int tipoOperacao, Path tempDir) throws AplicacaoException {
        this(dec, tipoOperacao, "");
        this.tempDir = tempDir;
        declaracaoTransmitida = true;
    }

    /**
     * dataVencimentoDFE must not be null, because isEmpty is called on it. A non-empty value
     * replaces the first instalment's due date.
     */
    public PainelImprimirDARFEscolherCota(DeclaracaoIRPF dec, int tipoOperacao, String dataVencimentoDFE) throws AplicacaoException {
        initComponents();
        this.dataVencimentoDFE = dataVencimentoDFE;
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
        declaracaoRef = new WeakReference<>(dec);
        operacao = tipoOperacao;
        // Safe to read back at once, because the dec parameter still holds the declaration
        // strongly during construction.
        DeclaracaoIRPF declaracaoIRPF = declaracaoRef.get();
        // Caps the declared count at the configured maximum. For example, 8 declared with a
        // maximum of 6 gives 6 rows. A count of 0 leaves the list empty.
        int qtdeQuota = declaracaoIRPF.getResumo().getCalculoImposto().getNumQuotas().getConteudoInteiro();
        int qtdMaxQuotas = Integer.parseInt(TabelaAliquotasIRPF.ConstantesAliquotas.qtdMaxQuota.getValor().naoFormatado());
        if (qtdeQuota > qtdMaxQuotas) {
            qtdeQuota = qtdMaxQuotas;
        }
        this.qtdCotas = qtdeQuota;
        // True only when the stored content is exactly "autorizado". Any other value, including an
        // empty one, means no automatic debit.
        this.debitoAutomatico = declaracaoIRPF.getResumo().getCalculoImposto().getDebitoAutomatico().naoFormatado().equals("autorizado");
        this.primeiraCota = declaracaoIRPF.getResumo().getCalculoImposto().getIndicadorPrimeiraQuota().naoFormatado().equals("1");

        listaOpcoesCota = new Codigo();
        PreenchedorCodigo preenche = new PreenchedorCodigo(listaOpcoesCota);
        StringBuilder sbDescricao = null;
        // Index i of this array is the due date of instalment i+1. Only element 0 is overridden,
        // and only when a DFE date was given.
        String[] vencimentosQuotas = TabelaDatasIRPF.obterVencimentosQuotasComBarra(declaracaoIRPF.getEmCalamidade());
        if (!dataVencimentoDFE.isEmpty())
            vencimentosQuotas[0] = dataVencimentoDFE;
        // Builds one row per instalment. For i = 0 the key is "0" and the label is "   01  -
        // Vencimento: " followed by the first due date. The literal "0" prefix gives two digits
        // for instalments 1 to 9.
        for (int i = 0; i < qtdeQuota; i++) {
            int mes = (i);
            int quota = (i+1);
            sbDescricao = new StringBuilder();
            sbDescricao.append("   0").append(quota).append("  -  Vencimento: ");
            StringBuilder sbDataVencimento = new StringBuilder(vencimentosQuotas[mes]);
            sbDescricao.append(sbDataVencimento);
            preenche.add(String.valueOf(i))
                    .add(sbDescricao.toString())
                    .add(sbDataVencimento.toString())
                    .EOL();
        }
        // Rows take effect only after aplicaAlteracoes. The content is then set to 0, which
        // matches the key of the first row, so the first instalment starts selected.
        preenche.aplicaAlteracoes();
        listaOpcoesCota.setConteudo(0);
        
        edtNumQuotas.setInformacao(listaOpcoesCota);

        // Only the test build shows an editable collection date. Otherwise the editor is hidden
        // and dataArrecadacao keeps its empty initial content.
        if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
            dataArrecadacao.setConteudo(new Date());
            edtDtArrecadacao.setInformacao(dataArrecadacao);
            edtDtArrecadacao.setaVisivel(true);
        } else {
            edtDtArrecadacao.setaVisivel(false);
        }
        // Replaces the default label text set in initComponents. It must run after the list is
        // filled, because the text for an estate declaration reads the selected row's due date.
        lblDtArrecadacao.setText(obterTextoInformativo(declaracaoIRPF));
    }
    
    /**
     * Returns HTML for the information label. An extra paragraph appears when the configured
     * maximum is not 8. The validity sentence depends on whether the delivery phase is still open.
     */
    public String obterTextoInformativo(DeclaracaoIRPF dec) throws AplicacaoException {
        StringBuilder texto = new StringBuilder("<html>");
        int qtdMaxQuotas = Integer.parseInt(TabelaAliquotasIRPF.ConstantesAliquotas.qtdMaxQuota.getValor().naoFormatado());
        if (qtdMaxQuotas != 8) {
            texto.append("A quantidade máxima de quotas para o parcelamento do imposto a pagar<br>").
                    append("foi alterada de 8 para <font color=#FF0000><b>").
                    append(qtdMaxQuotas).
                    append(" quotas</b></font>. Observe as novas datas de vencimento.<br><br>").
                    append("Caso tenha selecionado originalmente mais de ").
                    append(qtdMaxQuotas).
                    append(" quotas e já tenha feito<br>").
                    append("o pagamento de alguma quota, os novos Darfs devem ser emitidos<br>").
                    append("exclusivamente por meio do Portal e-CAC.<br><br>").
                    append("Para isso, acesse o Portal e-CAC no site da RFB<br>").
                    append("https://www.gov.br/receitafederal/, clique em \"Declarações e Demonstrativos\" e<br>").
                    append("selecione o serviço \"Meu Imposto de Renda (Extrato da Dirpf)\". Na lista de<br>").
                    append("serviços clique em Pagamento - Consultar Débitos, Emitir Darf e Alterar Quotas.");
        }
        // During the delivery phase the slip is valid until a fixed date. That is the first table
        // due date, or for an estate declaration the due date of the currently selected row, which
        // also reflects a DFE override.
        if (ControladorGui.emFaseEntrega(dec.getEmCalamidade())) {
            String dataVencimento = TabelaDatasIRPF.obterVencimentosQuotasComBarra(dec.getEmCalamidade())[0];
            if (dec.getIdentificadorDeclaracao().isEspolio()) {
                dataVencimento = listaOpcoesCota.getConteudoAtual(2);
            }
            texto.append("<br/><br/><font color=#FF0000><b>Darf válido para pagamento até ").append(dataVencimento).append("</b></font>");
        } else {
            texto.append("<br><br>Darf válido para pagamento até o último dia útil do mês atual.<br/>"
                    + "Darf em atraso até 60 dias possuem como data de validade para pagamento o dia de impressão.<br/><br/>"
                    + "<font color=#FF0000><b>Verificar a DATA DE VALIDADE no campo OBSERVAÇÃO do Darf.</b></font>");
        }
        texto.append("</html>");
        return texto.toString();
    }

    /**
     * cotaSelecionada is one-based here. It gathers the amount, the assessment period and the slip
     * texts, then delegates PDF generation to the remote service. Missing exit data raises
     * AplicacaoException with key darf_sem_info.
     */
    private byte[] obterPdfDarfQuota(Integer cotaSelecionada, Date dataArrecadacao, Date dataVencimentoQuota) throws BarramentoException, AplicacaoException {
        DeclaracaoIRPF declaracaoIRPF = declaracaoRef.get();

        String cpf = declaracaoIRPF.getIdentificadorDeclaracao().getCpf().naoFormatado();

        Valor valorPrincipal;
        int qtdMaxQuotas = Integer.parseInt(TabelaAliquotasIRPF.ConstantesAliquotas.qtdMaxQuota.getValor().naoFormatado());
        // When more instalments were declared than now allowed, each slip is the balance divided
        // by the maximum. For example, 1200.00 declared in 8 with a maximum of 6 gives 200.00.
        // Otherwise the stored instalment value is used.
        if (declaracaoIRPF.getResumo().getCalculoImposto().getNumQuotas().asInteger() > qtdMaxQuotas) {
            valorPrincipal = declaracaoIRPF.getResumo().getCalculoImposto().getSaldoImpostoPagar()
                    .operacao('/', TabelaAliquotasIRPF.ConstantesAliquotas.qtdMaxQuota.getValor());
        } else {
            valorPrincipal = declaracaoIRPF.getResumo().getCalculoImposto().getValorQuota();
        }
        Data periodoApuracao = new Data();
        // The assessment period depends on the declaration type. An estate uses its calculation
        // limit date, an exit declaration uses the day before the non-resident condition date, and
        // every other type uses 31/12 of the base year.
        if (declaracaoIRPF.getIdentificadorDeclaracao().isEspolio()) {
            periodoApuracao = declaracaoIRPF.getEspolio().obterDataLimiteParaCalculos();
        } else if (declaracaoIRPF.getIdentificadorDeclaracao().isSaida()) {
            Date dtCondicaoNaoResidente = declaracaoIRPF.getSaida().getDtCondicaoNaoResidente().asDate();
            if (dtCondicaoNaoResidente == null) {
                throw new AplicacaoException("darf_sem_info");
            }
            // Steps back one calendar day, so a condition date of 01/03 gives a period of 28 or 29
            // February, depending on the year.
            Calendar c = Calendar.getInstance(new Locale("pt", "BR"));
            c.setTime(dtCondicaoNaoResidente);
            c.add(Calendar.DATE, -1);
            Data diaAnterior = new Data();
            diaAnterior.setConteudo(c.getTime());
            periodoApuracao.setConteudo(diaAnterior);
        } else {
            periodoApuracao.setConteudo("31/12/" + ConstantesGlobais.ANO_BASE);
        }

        String nomeContribuinte = declaracaoIRPF.getIdentificadorDeclaracao().getNome().naoFormatado();
        String observacoes = "Caso seja feriado local, antecipe o pagamento||" + "Imposto sobre a Renda da Pessoa Física " + ConstantesGlobais.EXERCICIO;
        String descricaoPrincipal = "Imposto de Renda da Pessoa Física";
        String textoAdicional1 = "";
        String textoAdicional2 = "";

        if (declaracaoIRPF.getIdentificadorDeclaracao().isAjuste()) {
            textoAdicional1 = "Declaração de Ajuste Anual";
        } else if (declaracaoIRPF.getIdentificadorDeclaracao().isSaida()) {
            textoAdicional1 = "Declaração de Saída Definitiva do País";
        } else if (declaracaoIRPF.getIdentificadorDeclaracao().isEspolio()) {
            textoAdicional1 = "Declaração Final de Espólio";
        }
        // Tests the uncapped declared count. Two or more instalments give a label such as "Segunda
        // quota do IRPF " plus the exercise year. One or none gives "Quota única".
        if (declaracaoIRPF.getResumo().getCalculoImposto().getNumQuotas().asInteger() <= 1) {
            textoAdicional2 = "Quota única do IRPF " + ConstantesGlobais.EXERCICIO + "|";
        } else {
            textoAdicional2 = nomeQuota(cotaSelecionada) + " quota do IRPF " + ConstantesGlobais.EXERCICIO + "|";
        }
        // Joins the declaration-type text and the instalment text with "|". If the type matches
        // none of the three checks, the result starts with "|".
        String descricoesAdicionais = textoAdicional1 + "|" + textoAdicional2;
        Data dataFinalEntrega = new Data();
        // The final delivery date is always the first table due date, without the DFE override
        // that the selector may show.
        dataFinalEntrega.setConteudo(TabelaDatasIRPF.obterVencimentosQuotas(declaracaoIRPF.getEmCalamidade())[0]);

        // The amount goes over as a Double built from its integer and decimal parts, so 200 and
        // "50" become "200.50", which is 200.5.
        return BarramentoIRPFService.
                obterPdfDarfQuota(
                        cpf,
                        nomeContribuinte,
                        observacoes,
                        descricaoPrincipal,
                        descricoesAdicionais,
                        periodoApuracao.asDate(),
                        cotaSelecionada,
                        dataVencimentoQuota,
                        dataArrecadacao,
                        dataFinalEntrega.asDate(),
                        Double.valueOf(valorPrincipal.getParteInteira() + "." + valorPrincipal.getParteDecimal()),
                        declaracaoIRPF.getContribuinte().getMunicipio().naoFormatado()
                );
    }

    /**
     * Gives the Portuguese ordinal word for 1 to 8 and falls back to the number plus "ª", so 9
     * becomes "9ª". A null argument throws NullPointerException when the switch unboxes it.
     */
    public String nomeQuota(Integer numero) {
        switch (numero) {
            case 1:
                return "Primeira";
            case 2:
                return "Segunda";
            case 3:
                return "Terceira";
            case 4:
                return "Quarta";
            case 5:
                return "Quinta";
            case 6:
                return "Sexta";
            case 7:
                return "Sétima";
            case 8:
                return "Oitava";
            default:
                return numero + "ª";
        }
    }

    /**
     * quota is the zero-based row key. The worker adds one before calling obterPdfDarfQuota and
     * before naming the file. The progress dialog's Cancel button is rewired to stop this worker.
     */
    private void exibirPdfDarfQuota(Integer quota) {
        final PainelDownloads painelDownlodas = new PainelDownloads("Darf de Quota", null);

        SwingWorker<byte[], Integer> sw = new SwingWorker<byte[], Integer>() {

            @Override
            protected byte[] doInBackground() throws Exception {
                // publish sends no chunks. process ignores its list and only sets the status text
                // on the event thread.
                publish();
                // The due date is parsed from column 2 of the current row. A parse failure
                // surfaces in done as an ExecutionException with a ParseException cause, which
                // produces the generic error message.
                return obterPdfDarfQuota(
                        quota + 1,
                        dataArrecadacao != null ? dataArrecadacao.asDate() : null,
                        new SimpleDateFormat("dd/MM/yyyy").parse(listaOpcoesCota.getConteudoAtual(2)));
            }

            @Override
            protected void process(List<Integer> chunks) {
                painelDownlodas.getLblDescricao().setText("Obtendo Darf");
            }

            @Override
            protected void done() {
                // A cancelled worker never calls get(). The progress dialog is already closed by
                // the cancel action.
                if (isCancelled()) {
                    GuiUtil.mostrarAviso(GuiUtil.getParent(PainelImprimirDARFEscolherCota.this), "OperacaoCancelada pelo usuário");
                } else {
                    try {
                        GuiUtil.fecharDialog(painelDownlodas);
                        // get() rethrows any exception from the background thread wrapped in
                        // ExecutionException. That is why the catch block inspects getCause() to
                        // decide between the specific message and the generic one.
                        byte[] darf = get();
                        DeclaracaoIRPF declaracaoIRPF = declaracaoRef.get();
                        // The file name marks an amended declaration with "retif" and any other
                        // with "origi", plus the one-based instalment number. The path sits in the
                        // platform's default user directory.
                        String tipo = declaracaoIRPF.getContribuinte().getDeclaracaoRetificadora().formatado().equals(Logico.SIM) ? "retif" : "origi";
                        String nomeArq = IRPFUtil.obterNomeArquivoDarfPDF(declaracaoIRPF.getIdentificadorDeclaracao().getCpf().naoFormatado(), tipo, String.valueOf(quota+1));
                        PdfUtil.exibirPdf(darf, "Darf - Quota", new File(FileSystemView.getFileSystemView().getDefaultDirectory(), nomeArq ).getAbsolutePath());
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Throwable cause = e.getCause();
                        if (cause != null && (cause instanceof AplicacaoException || cause instanceof BarramentoException)) {
                            GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDARFEscolherCota.this), cause.getMessage());
                        } else {
                            GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDARFEscolherCota.this), "Ocorreu um erro durante a geração do Darf");
                        }
                    }
                }
            }
        };
        // Replacing the action also replaces the button's label with "Cancelar". cancel(true)
        // interrupts the background call, and done then reports the cancellation.
        painelDownlodas.getBtnCancelar()
                .setAction(new AbstractAction("Cancelar") {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        sw.cancel(true);
                        GuiUtil.fecharDialog(painelDownlodas);
                    }
                });
        // The worker starts before the progress dialog is shown, so a very fast request can reach
        // done and close the panel before it appears.
        sw.execute();
        GuiUtil.exibeDialog(painelDownlodas, true, "Imprimir Darf", false);
    }

    /**
     * Builds the widgets and the two GroupLayouts. The title label, the instalment selector, the
     * information label and the date editor are stacked with a 45-pixel left margin, and the
     * button bar sits at the bottom.
     */
    private void initComponents() {

        jLabel2 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        // Horizontal fillers on both sides of the button panel take the spare width, which keeps
        // the buttons centred inside jPanel2's line layout.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0),
                new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel1 = new javax.swing.JPanel();
        btnOk = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnAjuda = new javax.swing.JButton();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0),
                new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        edtNumQuotas = new serpro.ppgd.gui.xbeans.JEditCodigo();
        edtDtArrecadacao = new serpro.ppgd.gui.xbeans.JEditData();
        lblDtArrecadacao = new JLabel();

        setBackground(new java.awt.Color(241, 245, 249));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("<HTML>Selecione a quota:</HTML>");
        jLabel2.setToolTipText("");
        jLabel2.setMaximumSize(new java.awt.Dimension(117, 15));
        jLabel2.setMinimumSize(new java.awt.Dimension(117, 15));
        jLabel2.setPreferredSize(new java.awt.Dimension(117, 21));

        jPanel2.setBackground(new java.awt.Color(241, 245, 249));
        jPanel2.setOpaque(false);
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2,
                javax.swing.BoxLayout.LINE_AXIS));
        jPanel2.add(filler1);

        jPanel1.setOpaque(false);

        btnOk.setMnemonic('o');
        btnOk.setText("Ok");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setMnemonic('c');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        // The help button gets no listener here. Its help behaviour comes from the setHelpID call
        // in the constructor.
        btnAjuda.setMnemonic('a');
        btnAjuda.setText("Ajuda");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(btnOk, javax.swing.GroupLayout.PREFERRED_SIZE, 82,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnCancelar)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnAjuda)
                                .addContainerGap()));
        jPanel1Layout
                .setVerticalGroup(jPanel1Layout
                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout
                                .createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        jPanel1Layout
                                                .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(btnOk).addComponent(btnCancelar)
                                                .addComponent(btnAjuda)).addContainerGap()));

        jPanel2.add(jPanel1);
        jPanel2.add(filler2);

        edtDtArrecadacao.setEstiloFonte(0);
        edtDtArrecadacao
                .setToolTipText("Informe a data de nascimento com dois dígitos para dia , mês e quatro para ano");
        // A placeholder only, because the constructor always overwrites it with
        // obterTextoInformativo.
        lblDtArrecadacao.setText(
                "<html>Darf válido para pagamento até o último dia útil do mês atual.<br/>"
                + "Darf em atraso até 60 dias possuem como data de validade para pagamento o dia de impressão."
                + "<br/><br/><font color=#FF0000><b>Verificar a DATA DE VALIDADE no campo OBSERVAÇÃO do Darf.</b></font></html>");
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(45, 45, 45)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(edtNumQuotas, javax.swing.GroupLayout.PREFERRED_SIZE, 250, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 131, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(edtDtArrecadacao, javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(lblDtArrecadacao, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(45, Short.MAX_VALUE))
                        .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
        );
        // The 18 to Short.MAX_VALUE gap above jPanel2 absorbs extra height, so the button bar
        // stays pinned to the bottom edge.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(45, 45, 45)
                                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(
                                        edtNumQuotas, javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(lblDtArrecadacao, javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(
                                        edtDtArrecadacao, javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, Short.MAX_VALUE)
                                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );
    }

    /**
     * Column 0 of the current row is the zero-based key, so "0" means the first instalment.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {

        String cotaSelecionada = listaOpcoesCota.getConteudoAtual(0);
        
        int cotaEscolhida = Integer.parseInt(cotaSelecionada);
        // With automatic debit, the notice is shown when the first instalment is flagged and
        // chosen, when it is not flagged and a later one is chosen, or when there are several and
        // a later one is chosen. For example, flag set, 3 instalments and key 2 meet the third
        // clause.
        if (debitoAutomatico && 
                ((primeiraCota && cotaEscolhida == 0) || 
                    (!primeiraCota && cotaEscolhida > 0) ||
                        (qtdCotas > 1 && cotaEscolhida > 0)) )
            GuiUtil.mostrarInfo("aviso_darf_debito_automatico");
            
        // Fetching runs on the worker, while the code below still finishes the transmitted
        // declaration and hides the root window. The root must be a JDialog, or the cast throws
        // ClassCastException.
        exibirPdfDarfQuota(Integer.valueOf(cotaSelecionada));
        if (declaracaoTransmitida)
            IRPFUtil.finalizarPreencherObjetoDeclaracaoComTransmitida(declaracaoRef.get(), tempDir);
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    /**
     * Closes without fetching a slip. A transmitted declaration is still finished here, so it ends
     * up loaded whichever button is pressed.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        if (declaracaoTransmitida)
            IRPFUtil.finalizarPreencherObjetoDeclaracaoComTransmitida(declaracaoRef.get(), tempDir);
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    private javax.swing.JButton btnAjuda;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnOk;
    private serpro.ppgd.gui.xbeans.JEditData edtDtArrecadacao;
    /**
     * Shows the rows of listaOpcoesCota. Its selection is what getConteudoAtual reads in
     * btnOkActionPerformed and in the worker.
     */
    private serpro.ppgd.gui.xbeans.JEditCodigo edtNumQuotas;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lblDtArrecadacao;

}
