/*
 * Builds a white Swing panel that shows the final capital-gain figures of one AlienacaoBemMovel as
 * a grid. The grid has seven rows: received value, brokerage cost, net value in dollars, net value
 * in reais, acquisition cost, gain in dollars and gain in reais. It has two value columns, headed
 * by lblOrigemMN and lblOrigemME. The constructor stores the model, creates the widgets and their
 * GroupLayout in initComponents, and then associarInformacao gives each JEditValor its value
 * object from getApuracaoFinal(). A separate call to atualizarRotulosPercentualOrigemRendimentos
 * rewrites the two column headers with percentages read from getApuracao(). Not every row fills
 * both columns: net value in reais has only an MN editor, and gain in dollars has only an ME
 * editor.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;

/**
 * Extends JPanel directly, so it can be added to any Swing container. Its only state is the model
 * reference plus the widgets that initComponents creates.
 */
public class PainelApuracaoFinalExteriorAmbas extends JPanel {

  /**
   * Model that supplies every value and percentage shown here. The constructor sets it once. It
   * must be non-null, because the constructor goes straight on to associarInformacao, which
   * dereferences it.
   */
  private AlienacaoBemMovel alienacaoBemMovel;
  /**
   * Editor names give the row, then the column (MN or ME), then the currency (Dolar or Real). For
   * example, edtCustoAquisicaoMEDolar sits in the ME column of the acquisition-cost row, beside a
   * US$ unit label. Only associarInformacao assigns their values.
   */
  private JEditValor edtCustoAquisicaoMEDolar;
  private JEditValor edtCustoAquisicaoMNReal;
  private JEditValor edtCustoCorretagemMEDolar;
  private JEditValor edtCustoCorretagemMNDolar;
  /**
   * The dollar gain row has only this ME editor. No MN editor is placed in that row, so its MN
   * cell stays empty.
   */
  private JEditValor edtGanho1MEDolar;
  private JEditValor edtGanho1MEReal;
  /**
   * Together with edtGanho1MEReal it forms the reais gain row, the only gain row that fills both
   * columns.
   */
  private JEditValor edtGanho1MNReal;
  private JEditValor edtValorAlienacaoMEDolar;
  private JEditValor edtValorAlienacaoMNDolar;
  private JEditValor edtValorLiquidoAlienacaoMEDolar;
  private JEditValor edtValorLiquidoAlienacaoMNDolar;
  /**
   * The only editor in the net-value-in-reais row; that row has no ME editor.
   */
  private JEditValor edtValorLiquidoAlienacaoMNReal;
  /**
   * The generic labels are either row captions or currency units. The captions are jLabel8, 9, 10,
   * 12, 13, 29 and 32, each drawn with a light bottom rule. The unit labels hold US$ or R$ and sit
   * just left of an editor. Which role each label plays is fixed only in initComponents.
   */
  private JLabel jLabel10;
  private JLabel jLabel12;
  private JLabel jLabel13;
  private JLabel jLabel17;
  private JLabel jLabel19;
  private JLabel jLabel20;
  private JLabel jLabel21;
  private JLabel jLabel22;
  private JLabel jLabel23;
  private JLabel jLabel24;
  private JLabel jLabel25;
  private JLabel jLabel29;
  private JLabel jLabel31;
  private JLabel jLabel32;
  private JLabel jLabel33;
  private JLabel jLabel37;
  private JLabel jLabel8;
  private JLabel jLabel9;
  /**
   * Unit label for the ME received-value editor. Despite its different name, it plays the same
   * role as jLabel17, 22, 25 and 31 in the rows below.
   */
  private JLabel lblME1;
  /**
   * Column headers. They start as plain bold text and become two-line HTML with percentages once
   * atualizarRotulosPercentualOrigemRendimentos runs.
   */
  private JLabel lblOrigemME;
  private JLabel lblOrigemMN;
  private JLabel lblTitulo;

  /**
   * The widget order matters: construction must run fully before any other method here, because
   * every widget field is null until initComponents fills it.
   */
  public PainelApuracaoFinalExteriorAmbas(AlienacaoBemMovel alienacaoBemMovel) {
    this.alienacaoBemMovel = alienacaoBemMovel;
    // Has to come before associarInformacao. The editor fields are still null at this point, so
    // binding first would throw a NullPointerException.
    initComponents();
    // Binds the values but leaves the column headers at their plain initial text. The percentage
    // headers appear only after a separate call to atualizarRotulosPercentualOrigemRendimentos.
    associarInformacao();
  }

  /**
   * Replaces both column headers with text that carries each origin's share of the acquisition
   * cost. It reads the model on every call, so calling it again picks up changed percentages.
   */
  public void atualizarRotulosPercentualOrigemRendimentos() {
    // Reads from getApuracao(), not from the getApuracaoFinal() object that feeds the editors. The
    // header percentages and the grid figures therefore come from two different objects of the
    // model.
    final String percentualMN =
        alienacaoBemMovel.getApuracao().getPercentualCustoAquisicaoOrigemMN().formatado();
    final String percentualME =
        alienacaoBemMovel.getApuracao().getPercentualCustoAquisicaoOrigemME().formatado();

    // HTML makes the JLabel split its text into two centered lines. For example, a formatado()
    // result of 40,00 gives "Origem em" above "Moeda Nacional (40,00%)". The percent sign is added
    // here rather than taken from formatado(). The header keeps the fixed 39-pixel height set in
    // the vertical layout, and lblOrigemMN keeps its fixed 172-pixel width.
    lblOrigemMN.setText(
        "<html><div align='center'>Origem em<br>Moeda Nacional (" + percentualMN + "%)</div></html>");
    lblOrigemME.setText(
        "<html><div align='center'>Origem em<br>Moeda Estrangeira (" + percentualME + "%)</div></html>");
  }

  /**
   * Connects each of the twelve editors to its value object by calling getApuracaoFinal() again
   * for every editor. Each editor gets whatever object the model returns at the moment of the
   * call. Because the method is public, it can run again later, and each run re-reads the model.
   */
  public void associarInformacao() {
    // Received-value row: both the MN and ME editors are in dollars, beside US$ unit labels.
    edtValorAlienacaoMNDolar.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getValorAlienacaoOrigemNacionalDolar());
    edtValorAlienacaoMEDolar.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getValorAlienacaoOrigemMEDolar());
    // Brokerage row: both columns are in dollars.
    edtCustoCorretagemMNDolar.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getCustoCorretagemOrigemNacionalDolar());
    edtCustoCorretagemMEDolar.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getCustoCorretagemOrigemMEDolar());
    // Net value in dollars fills both columns.
    edtValorLiquidoAlienacaoMNDolar.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getValorLiquidoAlienacaoOrigemNacionalDolar());
    // Net value in reais is bound only for the MN column, matching the layout, which gives this
    // row a single editor.
    edtValorLiquidoAlienacaoMNReal.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getValorLiquidoAlienacaoOrigemNacionalReal());
    edtValorLiquidoAlienacaoMEDolar.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getValorLiquidoAlienacaoOrigemMEDolar());
    // The acquisition-cost row mixes currencies: the MN editor holds reais beside an R$ label, and
    // the ME editor holds dollars beside a US$ label.
    edtCustoAquisicaoMNReal.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getCustoAquisicaoOrigemNacionalReal());
    edtCustoAquisicaoMEDolar.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getCustoAquisicaoOrigemMEDolar());
    // Dollar gain is bound only for the ME column.
    edtGanho1MEDolar.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getGanhoCapital1OrigemMEDolar());
    // Reais gain fills both columns, with this ME editor and the MN editor below.
    edtGanho1MEReal.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getGanhoCapital1OrigemMEReal());
    edtGanho1MNReal.setInformacao(
        alienacaoBemMovel.getApuracaoFinal().getGanhoCapital1OrigemNacionalReal());
  }

  /**
   * Creates every widget, styles it, and then builds one GroupLayout for both axes. The widgets
   * must exist before the layout calls reference them. Accessible names are set last, once all
   * editors are in place.
   */
  private void initComponents() {

    lblTitulo = new JLabel();
    lblOrigemMN = new JLabel();
    lblOrigemME = new JLabel();
    jLabel21 = new JLabel();
    jLabel20 = new JLabel();
    jLabel19 = new JLabel();
    edtCustoCorretagemMNDolar = new JEditValor();
    edtCustoCorretagemMEDolar = new JEditValor();
    jLabel8 = new JLabel();
    edtValorLiquidoAlienacaoMNDolar = new JEditValor();
    jLabel9 = new JLabel();
    edtValorAlienacaoMNDolar = new JEditValor();
    edtValorLiquidoAlienacaoMEDolar = new JEditValor();
    edtValorAlienacaoMEDolar = new JEditValor();
    jLabel10 = new JLabel();
    lblME1 = new JLabel();
    jLabel17 = new JLabel();
    jLabel22 = new JLabel();
    jLabel12 = new JLabel();
    jLabel23 = new JLabel();
    edtValorLiquidoAlienacaoMNReal = new JEditValor();
    jLabel13 = new JLabel();
    jLabel24 = new JLabel();
    edtCustoAquisicaoMNReal = new JEditValor();
    jLabel25 = new JLabel();
    edtCustoAquisicaoMEDolar = new JEditValor();
    jLabel29 = new JLabel();
    jLabel31 = new JLabel();
    edtGanho1MEDolar = new JEditValor();
    jLabel32 = new JLabel();
    jLabel37 = new JLabel();
    edtGanho1MNReal = new JEditValor();
    jLabel33 = new JLabel();
    edtGanho1MEReal = new JEditValor();

    // White background. Passing null to setBorder removes any border from this panel.
    setBackground(Color.white);
    setBorder(null);
    // Font style 1 is Font.BOLD. If FreeSans is not installed, Java substitutes a default logical
    // font, so the title is still drawn.
    lblTitulo.setFont(new Font("FreeSans", 1, 14));
    lblTitulo.setText("Apuração (Relativa às Parcelas Recebidas)");

    lblOrigemMN.setFont(new Font("FreeSans", 1, 12));
    lblOrigemMN.setHorizontalAlignment(SwingConstants.CENTER);
    // Initial header text, shown until atualizarRotulosPercentualOrigemRendimentos replaces it
    // with the HTML version.
    lblOrigemMN.setText("Moeda Nacional");
    // setName attaches a plain string tag that getName can read back. The tag lblMN is also given
    // to the MN unit labels and to the jLabel12 caption, so any lookup by that name finds them
    // together.
    lblOrigemMN.setName("lblMN");

    lblOrigemME.setFont(new Font("FreeSans", 1, 12));
    lblOrigemME.setHorizontalAlignment(SwingConstants.CENTER);
    lblOrigemME.setText("Moeda Estrangeira");
    lblOrigemME.setName("lblME");

    // US$ unit labels for the MN dollar editors. By their vertical groups, jLabel19 goes with
    // received value, jLabel20 with brokerage and jLabel21 with net value in dollars.
    jLabel21.setText("(US$)");
    jLabel21.setName("lblMN");

    jLabel20.setText("(US$)");
    jLabel20.setName("lblMN");

    // Right alignment pushes the unit text against its editor inside the shared unit column.
    // jLabel23, 24, 37 and 33 are aligned the same way.
    jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel19.setText("(US$)");
    jLabel19.setName("lblMN");

    // Each row caption gets a matte border with insets top 0, left 0, bottom 1, right 0. This
    // draws a one-pixel light-gray line, color (230, 230, 230), under the caption text.
    jLabel8.setText("Valor Recebido");
    jLabel8.setBorder(
        BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    // Caption for the row whose two editors hold the net received value in dollars, one per
    // column.
    jLabel9.setText("Valor Líquido Recebido em Dólar");
    jLabel9.setBorder(
        BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    jLabel10.setText("Custo de Corretagem");
    jLabel10.setBorder(
        BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    // US$ unit labels for the ME column, all tagged lblME. lblME1 goes with received value,
    // jLabel17 with brokerage, jLabel22 with net dollars, jLabel25 with acquisition cost and
    // jLabel31 with dollar gain.
    lblME1.setText("(US$)");
    lblME1.setName("lblME");

    jLabel17.setText("(US$)");
    jLabel17.setName("lblME");

    jLabel22.setText("(US$)");
    jLabel22.setName("lblME");

    // Unlike most captions, this one has a name tag, lblMN. That fits its row, which holds only an
    // MN editor.
    jLabel12.setText("Valor Líquido Recebido em Reais");
    jLabel12.setBorder(
        BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
    jLabel12.setName("lblMN");

    // R$ unit labels, all right-aligned. jLabel23 marks net value in reais, jLabel24 marks
    // acquisition cost and jLabel37 marks the MN reais gain.
    jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel23.setText("(R$)");
    jLabel23.setName("lblMN");

    jLabel13.setText("Custo Total de Aquisição");
    jLabel13.setBorder(
        BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel24.setText("(R$)");
    jLabel24.setName("lblMN");

    jLabel25.setText("(US$)");
    jLabel25.setName("lblME");

    // Caption for the dollar gain row, which has only an ME editor.
    jLabel29.setText("Ganho de Capital em Dólar");
    jLabel29.setBorder(
        BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    jLabel31.setText("(US$)");
    jLabel31.setName("lblME");

    // Caption for the reais gain row. It is tagged lblME even though its row also holds the MN
    // editor edtGanho1MNReal.
    jLabel32.setText("Ganho de Capital em Reais");
    jLabel32.setBorder(
        BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
    jLabel32.setName("lblME");

    jLabel37.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel37.setText("(R$)");
    jLabel37.setName("lblMN");

    // R$ unit label for edtGanho1MEReal. It is tagged lblME, while its MN counterpart jLabel37 is
    // tagged lblMN.
    jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel33.setText("(R$)");
    jLabel33.setName("lblME");

    // addComponent takes size triples in the order min, preferred, max. Here -1 is
    // GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is Short.MAX_VALUE. So (-2, 147,
    // -2) pins an editor at 147 pixels, while (-1, -1, 32767) lets a label stretch.
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    // Horizontally, the main grid has five columns, left to right. First come the captions;
    // jLabel9 and jLabel12 prefer 422 pixels and absorb extra width. Then come the MN unit labels,
    // the MN editors at 147 pixels, the ME unit labels, and the ME editors at 149 pixels, with
    // 6-pixel gaps before the editor columns. The received-value row and the headers form a
    // separate trailing sequence: jLabel8, a fixed 48-pixel gap, edtValorAlienacaoMNDolar, then
    // lblME1 and its editor. A flexible gap pushes lblOrigemMN right, over the MN column. Parallel
    // groups created with resizable false keep their preferred width, and members whose maximum is
    // 32767 stretch to fill it. This gives the unit labels in a column a common width.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    layout.createSequentialGroup().addComponent(lblTitulo).addGap(
                        0, 0, 32767)).addGroup(GroupLayout.Alignment.TRAILING,
                        layout.createSequentialGroup().addGroup(
                            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel10, -1, -1, 32767).addComponent(jLabel9,
                                -1, 422, 32767).addComponent(jLabel12,
                                GroupLayout.Alignment.TRAILING, -1, 422, 32767).addComponent(
                                jLabel13, GroupLayout.Alignment.TRAILING, -1, -1, 32767).addComponent(
                                jLabel29, GroupLayout.Alignment.TRAILING, -1, -1, 32767).addComponent(
                                jLabel32, GroupLayout.Alignment.TRAILING, -1, -1, 32767)).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.TRAILING,
                                    false).addComponent(jLabel21, -1, -1, 32767).addComponent(
                                    jLabel20, -1, -1, 32767).addComponent(jLabel23, -1, -1,
                                    32767).addComponent(jLabel24, -1, -1, 32767).addComponent(
                                    jLabel37, -1, -1, 32767).addComponent(jLabel19, -1, -1,
                                    32767)).addGap(6, 6, 6).addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                                            edtValorLiquidoAlienacaoMNReal, -2, 147,
                                            -2).addGroup(
                                            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                                                GroupLayout.Alignment.TRAILING,
                                                layout.createSequentialGroup().addComponent(
                                                    edtCustoCorretagemMNDolar, -2, 147,
                                                    -2).addPreferredGap(
                                                    LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                                    jLabel17).addGap(6, 6,
                                                        6).addComponent(
                                                            edtCustoCorretagemMEDolar, -2, 149,
                                                            -2)).addGroup(
                                                                GroupLayout.Alignment.TRAILING,
                                                                layout.createSequentialGroup().addGroup(
                                                                    layout.createParallelGroup(GroupLayout.Alignment.TRAILING,
                                                                        false).addGroup(
                                                                        layout.createSequentialGroup().addGroup(
                                                                            layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(
                                                                                edtValorLiquidoAlienacaoMNDolar,
                                                                                -2, 147, -2).addComponent(
                                                                                    edtCustoAquisicaoMNReal, -2, 147, -2)).addPreferredGap(
                                                                                        LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                                                                            layout.createParallelGroup(GroupLayout.Alignment.LEADING,
                                                                                                false).addComponent(
                                                                                                    jLabel22, -1,
                                                                                                    -1,
                                                                                                    32767).addComponent(
                                                                                                        jLabel25, -1, -1, 32767))).addGroup(
                                                                                                            layout.createSequentialGroup().addComponent(
                                                                                                                edtGanho1MNReal, -1, -1, 32767).addPreferredGap(
                                                                                                                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                                                                                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING,
                                                                                                                            false).addComponent(
                                                                                                                                jLabel33, -1, -1, 32767).addComponent(
                                                                                                                                    jLabel31, -1, -1, 32767)))).addGap(
                                                                                                                                        6, 6, 6).addGroup(
                                                                                                                                            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                                                                                                                                                edtValorLiquidoAlienacaoMEDolar,
                                                                                                                                                GroupLayout.Alignment.TRAILING,
                                                                                                                                                -2,
                                                                                                                                                149,
                                                                                                                                                -2).addComponent(
                                                                                                                                                    edtCustoAquisicaoMEDolar,
                                                                                                                                                    GroupLayout.Alignment.TRAILING,
                                                                                                                                                    -2,
                                                                                                                                                    149,
                                                                                                                                                    -2).addComponent(
                                                                                                                                                        edtGanho1MEDolar,
                                                                                                                                                        GroupLayout.Alignment.TRAILING,
                                                                                                                                                        -2,
                                                                                                                                                        149,
                                                                                                                                                        -2).addComponent(
                                                                                                                                                            edtGanho1MEReal,
                                                                                                                                                            GroupLayout.Alignment.TRAILING,
                                                                                                                                                            -2,
                                                                                                                                                            149,
                                                                                                                                                            -2)))))).addGroup(
                                                                                                                                                                GroupLayout.Alignment.TRAILING,
                                                                                                                                                                layout.createSequentialGroup().addGroup(
                                                                                                                                                                    layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                                                                                                                                                                        layout.createSequentialGroup().addComponent(
                                                                                                                                                                            jLabel8, -1, -1,
                                                                                                                                                                            32767).addGap(
                                                                                                                                                                                48,
                                                                                                                                                                                48,
                                                                                                                                                                                48).addComponent(
                                                                                                                                                                                    edtValorAlienacaoMNDolar, -2, 147, -2)).addGroup(
                                                                                                                                                                                        layout.createSequentialGroup().addGap(
                                                                                                                                                                                            0, 0, 32767).addComponent(
                                                                                                                                                                                                lblOrigemMN,
                                                                                                                                                                                                -2,
                                                                                                                                                                                                172, -2))).addPreferredGap(
                                                                                                                                                                                                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                                                                                                                                                                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING,
                                                                                                                                                                                                            false).addGroup(
                                                                                                                                                                                                                layout.createSequentialGroup().addComponent(
                                                                                                                                                                                                                    lblME1).addGap(
                                                                                                                                                                                                                        6,
                                                                                                                                                                                                                        6,
                                                                                                                                                                                                                        6).addComponent(
                                                                                                                                                                                                                            edtValorAlienacaoMEDolar, -2, 149, -2)).addComponent(
                                                                                                                                                                                                                                lblOrigemME, -1, -1, 32767)))).addContainerGap()));

    // Vertically, the layout stacks the title, then the two 39-pixel headers, then seven rows.
    // Each row is a BASELINE group, so caption, unit and editor text share one baseline. The rows
    // are received value, brokerage, net dollars, net reais, acquisition cost, gain dollars and
    // gain reais. An UNRELATED gap separates the headers from the first row, and RELATED gaps
    // separate the rest. The final container gap can grow to Short.MAX_VALUE, so extra height
    // collects below the last row instead of spreading the rows apart.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout.createSequentialGroup().addComponent(lblTitulo).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                        lblOrigemMN, -2, 39, -2).addComponent(lblOrigemME, -2, 39,
                        -2)).addPreferredGap(
                            LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                    jLabel8).addComponent(edtValorAlienacaoMEDolar, -2, -1,
                                    -2).addComponent(edtValorAlienacaoMNDolar, -2, -1,
                                    -2).addComponent(lblME1).addComponent(
                                    jLabel19)).addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                            layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                                jLabel10).addComponent(edtCustoCorretagemMEDolar, -2, -1,
                                                -2).addComponent(edtCustoCorretagemMNDolar, -2, -1,
                                                -2).addComponent(jLabel17).addComponent(
                                                jLabel20)).addPreferredGap(
                                                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                                        layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                                            jLabel9).addComponent(edtValorLiquidoAlienacaoMEDolar,
                                                                -2, -1, -2).addComponent(
                                                                    edtValorLiquidoAlienacaoMNDolar, -2, -1,
                                                                    -2).addComponent(jLabel22).addComponent(
                                                                        jLabel21)).addPreferredGap(
                                                                            LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                                                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                                                                    edtValorLiquidoAlienacaoMNReal, -2,
                                                                                    -1, -2).addComponent(
                                                                                        jLabel23).addComponent(
                                                                                            jLabel12)).addPreferredGap(
                                                                                                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                                                                                    layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                                                                                        edtCustoAquisicaoMEDolar,
                                                                                                        -2, -1, -2).addComponent(
                                                                                                            jLabel25).addComponent(
                                                                                                                edtCustoAquisicaoMNReal,
                                                                                                                -2, -1, -2).addComponent(
                                                                                                                    jLabel24).addComponent(
                                                                                                                        jLabel13)).addPreferredGap(
                                                                                                                            LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                                                                                                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                                                                                                                    edtGanho1MEDolar,
                                                                                                                                    -2, -1,
                                                                                                                                    -2).addComponent(
                                                                                                                                        jLabel31).addComponent(
                                                                                                                                            jLabel29)).addPreferredGap(
                                                                                                                                                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                                                                                                                                    layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                                                                                                                                        edtGanho1MEReal,
                                                                                                                                                        -2,
                                                                                                                                                        -1,
                                                                                                                                                        -2).addComponent(
                                                                                                                                                            jLabel33).addComponent(
                                                                                                                                                                edtGanho1MNReal,
                                                                                                                                                                -2,
                                                                                                                                                                -1,
                                                                                                                                                                -2).addComponent(
                                                                                                                                                                    jLabel37).addComponent(
                                                                                                                                                                        jLabel32)).addContainerGap(
                                                                                                                                                                            -1,
                                                                                                                                                                            32767)));

    // Each accessible name pairs an editor's row caption with its column and currency. Both
    // columns show the same US$ text in several rows, so without these names the two editors of a
    // row would have matching labels for assistive tools.
    edtCustoCorretagemMNDolar.getAccessibleContext().setAccessibleName(
        "Custo de Corretagem em dólar moeda nacional");
    edtCustoCorretagemMNDolar.getAccessibleContext().setAccessibleDescription("");
    edtCustoCorretagemMEDolar.getAccessibleContext().setAccessibleName(
        "Custo de Corretagem em dólar moeda estrangeira");
    edtCustoCorretagemMEDolar.getAccessibleContext().setAccessibleDescription("");
    edtValorLiquidoAlienacaoMNDolar.getAccessibleContext().setAccessibleName(
        "Valor Líquido Recebido em Dólar moeda nacional");
    edtValorLiquidoAlienacaoMNDolar.getAccessibleContext().setAccessibleDescription("");
    edtValorAlienacaoMNDolar.getAccessibleContext().setAccessibleName(
        "Valor Recebido em dólar moeda nacional");
    edtValorAlienacaoMNDolar.getAccessibleContext().setAccessibleDescription("");
    edtValorLiquidoAlienacaoMEDolar.getAccessibleContext().setAccessibleName(
        "Valor Líquido Recebido em Dólar moeda estrangeira");
    edtValorLiquidoAlienacaoMEDolar.getAccessibleContext().setAccessibleDescription("");
    edtValorAlienacaoMEDolar.getAccessibleContext().setAccessibleName(
        "Valor Recebido em dólar moeda estrangeira");
    edtValorAlienacaoMEDolar.getAccessibleContext().setAccessibleDescription("");
    edtValorLiquidoAlienacaoMNReal.getAccessibleContext().setAccessibleName(
        "Valor Líquido Recebido em Reais moeda nacional");
    edtValorLiquidoAlienacaoMNReal.getAccessibleContext().setAccessibleDescription("");
    // The acquisition-cost names carry the mixed currencies of that row: reais for the MN editor
    // and dollars for the ME editor, matching the R$ and US$ unit labels.
    edtCustoAquisicaoMNReal.getAccessibleContext().setAccessibleName(
        "Custo Total de Aquisição em reais moeda nacional");
    edtCustoAquisicaoMNReal.getAccessibleContext().setAccessibleDescription("");
    edtCustoAquisicaoMEDolar.getAccessibleContext().setAccessibleName(
        "Custo Total de Aquisição em dólar moeda estrangeira");
    edtCustoAquisicaoMEDolar.getAccessibleContext().setAccessibleDescription("");
    edtGanho1MEDolar.getAccessibleContext().setAccessibleName(
        "Ganho de Capital em Dólar moeda estrangeira");
    edtGanho1MEDolar.getAccessibleContext().setAccessibleDescription("");
    edtGanho1MNReal.getAccessibleContext().setAccessibleName(
        "Ganho de Capital em Reais moeda nacional");
    edtGanho1MNReal.getAccessibleContext().setAccessibleDescription("");
    // The ME reais gain editor is named in reais, matching the R$ label jLabel33 beside it rather
    // than the dollar units elsewhere in the ME column.
    edtGanho1MEReal.getAccessibleContext().setAccessibleName(
        "Ganho de Capital em Reais moeda estrangeira");
    edtGanho1MEReal.getAccessibleContext().setAccessibleDescription("");
  }
}
