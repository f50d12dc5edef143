/*
 * Builds the "Brasil" tab of the rural activity result screen as a Swing panel. Four titled
 * sections are stacked inside one bordered main panel: the prior-year loss balance, the taxable
 * result computation, the loss balance carried to the next year, and the non-taxable result. Each
 * editor, and the option group, gets a dotted key under atividadeRural.brasil.apuracaoResultado
 * through setInformacaoAssociada; this class itself reads and computes no values. The constructor
 * must run initComponents before it appends the empty option, because the group field is only
 * created there. Listeners on the radio items show a warning or call the group's validation, and
 * the two overrides give the parent framework the tab name and first focus target.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import serpro.ppgd.gui.xbeans.JButtonMensagem;
import serpro.ppgd.gui.xbeans.PPGDRadioItem;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.componente.JEditValorTotal;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Tab panel built entirely in its constructor; it holds no state besides the Swing components kept
 * in its fields.
 */
public class PainelAbaApuracaoResultadoBrasil extends PainelAbaAb {

  private static final long serialVersionUID = 1L;

  /**
   * Tab title returned by getNomeAba; being public and static, other code can refer to the tab's
   * name without an instance.
   */
  public static final String NOME_ABA = "Brasil";

  /**
   * Message button handed to groupOpcaoFormaApuracao in initComponents, and also placed in the
   * taxable section's layout to the right of that group, above pnlFake.
   */
  private JButtonMensagem btnMensagemOpcaoFormaApuracao;
  private serpro.ppgd.gui.xbeans.JEditValor edtAdiantamentosRecebidos;
  private serpro.ppgd.gui.xbeans.JEditValor edtCompensacaoPrejuizosExerciciosAnteriores;
  private serpro.ppgd.gui.xbeans.JEditValor edtDespesaCusteioInvestimento;
  private serpro.ppgd.gui.xbeans.JEditValor edtOpcaoLimite;
  private serpro.ppgd.gui.xbeans.JEditValor edtReceitaBrutaAnual;
  private serpro.ppgd.gui.xbeans.JEditValor edtReceitasProdutosEntregues;
  private serpro.ppgd.gui.xbeans.JEditValor edtResultado;
  private serpro.ppgd.gui.xbeans.JEditValor edtSaldoPrejuizoCompensar;
  /**
   * The only public component field, so code outside this class can reach the prior-year loss
   * balance editor directly; every other component field is private.
   */
  public serpro.ppgd.gui.xbeans.JEditValor edtSaldoPrejuizoCompensarExerciciosAnteriores;
  /**
   * The two total editors each sit in their own shaded sub-panel at the bottom of the taxable and
   * non-taxable sections.
   */
  private JEditValorTotal edtTotalResultadoNaoTributavel;
  private JEditValorTotal edtTotalResultadoTributavel;
  /**
   * Option group owning the two visible radio items and the empty item the constructor appends;
   * the values given to those items are "1", "2" and "0".
   */
  private serpro.ppgd.gui.xbeans.JButtonGroupPanel groupOpcaoFormaApuracao;
  private JLabel lblAdiantamentosRecebidos;
  private JLabel lblCompensacaoPrejuizosExerciciosAnteriores;
  private JLabel lblDespesaCusteioInvestimento;
  private JLabel lblOpcaoFormaApuracao;
  private JLabel lblOpcaoLimite;
  private JLabel lblReceitaBrutaAnual;
  private JLabel lblReceitasProdutosEntregues;
  private JLabel lblResultado;
  private JLabel lblSaldoPrejuizoCompensar;
  private JLabel lblSaldoPrejuizoCompensarExerciciosAnteriores;
  private JLabel lblTotalResultadoNaoTributavel;
  private JLabel lblTotalResultadoTributavel;
  private JPanel pnlApuracaoResultadoNaoTributavel;
  private JPanel pnlApuracaoResultadoTributavel;
  /**
   * Empty panel with no children, stacked under the message button so that column fills a vertical
   * band comparable to the option group beside it.
   */
  private JPanel pnlFake;
  private JPanel pnlInformacaoExercicioAnterior;
  private JPanel pnlInformacaoExercicioSeguinte;
  private JPanel pnlPrincipal;
  private JPanel pnlTotalResultadoNaoTributavel;
  private JPanel pnlTotalResultadoTributavel;
  /**
   * Radio items for the two calculation choices; both have focus listeners that call the group's
   * validation, but only the 20% item has an action listener.
   */
  private serpro.ppgd.gui.xbeans.PPGDRadioItem rdbFormaApuracaoLimiteVintePorCento;
  private serpro.ppgd.gui.xbeans.PPGDRadioItem rdbFormaApuracaoResultado;

  /**
   * The parent demonstrative panel goes to the superclass before any component exists, then
   * initComponents creates every field; groupOpcaoFormaApuracao is null until that call returns,
   * so the empty option can only be added after it.
   */
  public PainelAbaApuracaoResultadoBrasil(PainelDemonstrativoIf painelPai) {
    super(painelPai);
    initComponents();
    // Acrescenta ao grupo uma opção vazia, de valor "0"
    PPGDRadioItem ppgdRadioItem = new PPGDRadioItem();
    // This item gets text and a value but is not placed in any GroupLayout group in
    // initComponents, whose option layout lists only the two visible items.
    ppgdRadioItem.setText("Vazio");
    ppgdRadioItem.setValorSelecionadoTrue("0");
    groupOpcaoFormaApuracao.adicionaOpcao(ppgdRadioItem);
  }

  /**
   * Creates every component first, then configures each section and gives it its own GroupLayout,
   * and finally nests the sections in pnlPrincipal and pnlPrincipal in this panel. Creating all
   * instances up front matters because later layout groups reference components across sections,
   * and a group built with a field that is still null would fail. Every section follows the same
   * pattern: label font and colour from FontesUtil, a one-pixel rule under each label, an editor
   * with a data key, and an accessible name that repeats the label text.
   */
  private void initComponents() {
    pnlPrincipal = new JPanel();
    pnlInformacaoExercicioAnterior = new JPanel();
    lblSaldoPrejuizoCompensarExerciciosAnteriores = new JLabel();
    edtSaldoPrejuizoCompensarExerciciosAnteriores = new serpro.ppgd.gui.xbeans.JEditValor();
    pnlApuracaoResultadoTributavel = new JPanel();
    lblReceitaBrutaAnual = new JLabel();
    edtReceitaBrutaAnual = new serpro.ppgd.gui.xbeans.JEditValor();
    lblDespesaCusteioInvestimento = new JLabel();
    edtDespesaCusteioInvestimento = new serpro.ppgd.gui.xbeans.JEditValor();
    lblResultado = new JLabel();
    edtResultado = new serpro.ppgd.gui.xbeans.JEditValor();
    lblOpcaoLimite = new JLabel();
    edtOpcaoLimite = new serpro.ppgd.gui.xbeans.JEditValor();
    lblOpcaoFormaApuracao = new JLabel();
    groupOpcaoFormaApuracao = new serpro.ppgd.gui.xbeans.JButtonGroupPanel();
    rdbFormaApuracaoLimiteVintePorCento = new serpro.ppgd.gui.xbeans.PPGDRadioItem();
    rdbFormaApuracaoResultado = new serpro.ppgd.gui.xbeans.PPGDRadioItem();
    btnMensagemOpcaoFormaApuracao = new serpro.ppgd.gui.xbeans.JButtonMensagem();
    pnlFake = new JPanel();
    lblCompensacaoPrejuizosExerciciosAnteriores = new JLabel();
    edtCompensacaoPrejuizosExerciciosAnteriores = new serpro.ppgd.gui.xbeans.JEditValor();
    pnlTotalResultadoTributavel = new JPanel();
    edtTotalResultadoTributavel = new JEditValorTotal();
    lblTotalResultadoTributavel = new JLabel();
    pnlInformacaoExercicioSeguinte = new JPanel();
    lblSaldoPrejuizoCompensar = new JLabel();
    edtSaldoPrejuizoCompensar = new serpro.ppgd.gui.xbeans.JEditValor();
    pnlApuracaoResultadoNaoTributavel = new JPanel();
    lblAdiantamentosRecebidos = new JLabel();
    edtAdiantamentosRecebidos = new serpro.ppgd.gui.xbeans.JEditValor();
    lblReceitasProdutosEntregues = new JLabel();
    edtReceitasProdutosEntregues = new serpro.ppgd.gui.xbeans.JEditValor();
    pnlTotalResultadoNaoTributavel = new JPanel();
    edtTotalResultadoNaoTributavel = new JEditValorTotal();
    lblTotalResultadoNaoTributavel = new JLabel();

    // Backgrounds here and below are given as fixed RGB values instead of being taken from the
    // look and feel.
    setBackground(new java.awt.Color(241, 245, 249));
    setForeground(new java.awt.Color(255, 255, 255));

    pnlPrincipal.setBackground(new java.awt.Color(255, 255, 255));
    pnlPrincipal.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

    pnlInformacaoExercicioAnterior.setBackground(new java.awt.Color(255, 255, 255));
    // Passing null as the base border lets BorderFactory fall back to the look-and-feel's
    // titled-border default; the title uses the section heading font and the same fixed colour
    // used by all four section titles.
    pnlInformacaoExercicioAnterior.setBorder(BorderFactory.createTitledBorder(null, "Informação do exercício anterior", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));

    lblSaldoPrejuizoCompensarExerciciosAnteriores.setFont(FontesUtil.FONTE_NORMAL);
    lblSaldoPrejuizoCompensarExerciciosAnteriores.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblSaldoPrejuizoCompensarExerciciosAnteriores.setText("Saldo de prejuízo(s) a compensar de exercício(s) anterior(es)");
    // A matte border of 0 top, 0 left, 1 bottom and 0 right draws a one-pixel rule under the
    // label; every row label on the tab gets the same rule.
    lblSaldoPrejuizoCompensarExerciciosAnteriores.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

    // Key for this editor; each editor on the tab is given a distinct key, so a copied line with
    // an unchanged key would leave two editors sharing one key.
    edtSaldoPrejuizoCompensarExerciciosAnteriores.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.prejuizoExercicioAnterior");

    GroupLayout pnlInformacaoExercicioAnteriorLayout = new GroupLayout(pnlInformacaoExercicioAnterior);
    pnlInformacaoExercicioAnterior.setLayout(pnlInformacaoExercicioAnteriorLayout);
    // Horizontally the label takes all spare width (DEFAULT_SIZE up to Short.MAX_VALUE) while the
    // editor is fixed at 135 pixels, so widening the tab only widens the label and the editor
    // stays at the right, inside the container gap.
    pnlInformacaoExercicioAnteriorLayout.setHorizontalGroup(
      pnlInformacaoExercicioAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, pnlInformacaoExercicioAnteriorLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(lblSaldoPrejuizoCompensarExerciciosAnteriores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(edtSaldoPrejuizoCompensarExerciciosAnteriores, GroupLayout.PREFERRED_SIZE, 135,GroupLayout.PREFERRED_SIZE)
        .addContainerGap()
      )
    );
    // Vertically the editor keeps its preferred height while the label may grow; both start at the
    // top with no container gap above them, only one below.
    pnlInformacaoExercicioAnteriorLayout.setVerticalGroup(
      pnlInformacaoExercicioAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlInformacaoExercicioAnteriorLayout.createSequentialGroup()
        .addGroup(pnlInformacaoExercicioAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(edtSaldoPrejuizoCompensarExerciciosAnteriores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(lblSaldoPrejuizoCompensarExerciciosAnteriores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        )
        .addContainerGap()
      )
    );

    // Accessible name repeats the label text; no setLabelFor link between label and editor is made
    // in this class, so this call is what names the field for assistive tools.
    edtSaldoPrejuizoCompensarExerciciosAnteriores.getAccessibleContext().setAccessibleName("Saldo de prejuízo(s) a compensar de exercício(s) anterior(es)");

    pnlApuracaoResultadoTributavel.setBackground(new java.awt.Color(255, 255, 255));
    pnlApuracaoResultadoTributavel.setBorder(BorderFactory.createTitledBorder(null, "Apuração do resultado tributável", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));

    lblReceitaBrutaAnual.setFont(FontesUtil.FONTE_NORMAL);
    lblReceitaBrutaAnual.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblReceitaBrutaAnual.setText("Receita bruta total");
    lblReceitaBrutaAnual.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

    // The gross revenue, expense, result and 20% limit editors each get their own key under the
    // same prefix, in the order their rows are stacked below.
    edtReceitaBrutaAnual.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.receitaBrutaTotal");

    lblDespesaCusteioInvestimento.setFont(FontesUtil.FONTE_NORMAL);
    lblDespesaCusteioInvestimento.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblDespesaCusteioInvestimento.setText("Despesa de custeio e investimento total");
    lblDespesaCusteioInvestimento.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

    edtDespesaCusteioInvestimento.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.despesaCusteio");

    lblResultado.setFont(FontesUtil.FONTE_NORMAL);
    lblResultado.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblResultado.setText("Resultado");
    lblResultado.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

    edtResultado.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.resultadoI");

    lblOpcaoLimite.setFont(FontesUtil.FONTE_NORMAL);
    lblOpcaoLimite.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblOpcaoLimite.setText("Limite de 20% sobre a receita bruta total");
    lblOpcaoLimite.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

    // This is the editor getDefaultFocus returns, so it is the one the tab offers as its first
    // focus target.
    edtOpcaoLimite.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.limiteVintePorCentoReceitaBruta");

    lblOpcaoFormaApuracao.setFont(FontesUtil.FONTE_NORMAL);
    lblOpcaoFormaApuracao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblOpcaoFormaApuracao.setText("Opção pela forma de apuração do resultado tributável");
    lblOpcaoFormaApuracao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

    // A zero empty border removes any border the group would otherwise paint, leaving only the
    // layout's container gaps around the radio items.
    groupOpcaoFormaApuracao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    // The same button instance is also added to pnlApuracaoResultadoTributavel's layout further
    // down, which is what makes it appear beside the group.
    groupOpcaoFormaApuracao.setButtonMensagem(btnMensagemOpcaoFormaApuracao);
    groupOpcaoFormaApuracao.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.opcaoFormaApuracao");

    rdbFormaApuracaoLimiteVintePorCento.setBackground(new java.awt.Color(255, 255, 255));
    // HTML text lets the caption wrap if the option column is narrower than the text instead of
    // being cut off on one line.
    rdbFormaApuracaoLimiteVintePorCento.setText("<html>Pelo limite de 20% sobre a receita bruta total</html>");
    rdbFormaApuracaoLimiteVintePorCento.setFont(FontesUtil.FONTE_NORMAL);
    // Value this item carries when selected is "1"; the result item carries "2" and the
    // constructor's empty item "0".
    rdbFormaApuracaoLimiteVintePorCento.setValorSelecionadoTrue("1");
    // Focus loss is routed to rdbFormaApuracaoLimiteVintePorCentoFocusLost, which skips validation
    // when focus moves to the sibling item.
    rdbFormaApuracaoLimiteVintePorCento.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        rdbFormaApuracaoLimiteVintePorCentoFocusLost(evt);
      }
    });
    // Action listener registered on this item only, so the warning appears for the 20% choice and
    // never for the result choice.
    rdbFormaApuracaoLimiteVintePorCento.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        rdbFormaApuracaoLimiteVintePorCentoActionPerformed(evt);
      }
    });

    rdbFormaApuracaoResultado.setBackground(new java.awt.Color(255, 255, 255));
    rdbFormaApuracaoResultado.setText("<html>Pelo resultado</html>");
    rdbFormaApuracaoResultado.setFont(FontesUtil.FONTE_NORMAL);
    // Value "2" for the result choice.
    rdbFormaApuracaoResultado.setValorSelecionadoTrue("2");
    // No action listener is added for this item, so choosing it shows no warning; only the focus
    // handler reacts to it.
    rdbFormaApuracaoResultado.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        rdbFormaApuracaoResultadoFocusLost(evt);
      }
    });

    GroupLayout groupOpcaoFormaApuracaoLayout = new GroupLayout(groupOpcaoFormaApuracao);
    groupOpcaoFormaApuracao.setLayout(groupOpcaoFormaApuracaoLayout);
    // The inner parallel group is non-resizable (false), so its width is the larger of the 20%
    // item's preferred width and the result item's preferred width plus a fixed 134-pixel gap. For
    // example, with the result item at 110 pixels and the 20% item at 200, the column is max(200,
    // 110 + 134) = 244 pixels wide.
    groupOpcaoFormaApuracaoLayout.setHorizontalGroup(
      groupOpcaoFormaApuracaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(groupOpcaoFormaApuracaoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(groupOpcaoFormaApuracaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(rdbFormaApuracaoLimiteVintePorCento)
          .addGroup(groupOpcaoFormaApuracaoLayout.createSequentialGroup()
            .addComponent(rdbFormaApuracaoResultado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(134, 134, 134)
          )
        )
      )
    );
    // The 20% item is held at 29 pixels high; after a related gap the result item follows at its
    // preferred height, and a container gap closes the column.
    groupOpcaoFormaApuracaoLayout.setVerticalGroup(
      groupOpcaoFormaApuracaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(groupOpcaoFormaApuracaoLayout.createSequentialGroup()
        .addComponent(rdbFormaApuracaoLimiteVintePorCento, GroupLayout.PREFERRED_SIZE, 29,GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(rdbFormaApuracaoResultado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap()
      )
    );
    // Linking the two items on the vertical axis gives both the same height, the largest among
    // them, so the two option rows stay equal.
    groupOpcaoFormaApuracaoLayout.linkSize(SwingConstants.VERTICAL, new Component[] {rdbFormaApuracaoLimiteVintePorCento, rdbFormaApuracaoResultado});

    // Each accessible name puts the question text before the item's caption, so the question and
    // the choice are announced together.
    rdbFormaApuracaoLimiteVintePorCento.getAccessibleContext().setAccessibleName(" Opção pela forma de apuração do resultado tributável Pelo limite de 20% sobre a receita bruta total");
    rdbFormaApuracaoResultado.getAccessibleContext().setAccessibleName("Opção pela forma de apuração do resultado tributável Pelo resultado");

    btnMensagemOpcaoFormaApuracao.setText("jButtonMensagem1");

    pnlFake.setBackground(new java.awt.Color(255, 255, 255));

    GroupLayout pnlFakeLayout = new GroupLayout(pnlFake);
    pnlFake.setLayout(pnlFakeLayout);
    // pnlFake prefers zero width but may stretch; vertically it prefers 21 pixels and may grow. It
    // has no content and exists only to occupy that space.
    pnlFakeLayout.setHorizontalGroup(
      pnlFakeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGap(0, 0, Short.MAX_VALUE)
    );
    pnlFakeLayout.setVerticalGroup(
      pnlFakeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGap(0, 21,Short.MAX_VALUE)
    );

    lblCompensacaoPrejuizosExerciciosAnteriores.setFont(FontesUtil.FONTE_NORMAL);
    lblCompensacaoPrejuizosExerciciosAnteriores.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblCompensacaoPrejuizosExerciciosAnteriores.setText("Compensação de prejuízo(s) de exercício(s) anterior(es)");
    lblCompensacaoPrejuizosExerciciosAnteriores.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

    // Key for the compensation of prior-year losses, shown in the row just above the taxable
    // total.
    edtCompensacaoPrejuizosExerciciosAnteriores.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.compensacaoPrejuizoExerciciosAnteriores");

    // The total sub-panel gets its own fill colour and line border, setting the total apart from
    // the input rows above it.
    pnlTotalResultadoTributavel.setBackground(new java.awt.Color(234, 242, 251));
    pnlTotalResultadoTributavel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(195, 195, 195)));

    edtTotalResultadoTributavel.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.resultadoTributavel");

    // Heading font, fixed colour and right alignment for the total caption, which sits just left
    // of the total editor.
    lblTotalResultadoTributavel.setFont(FontesUtil.FONTE_TITULO_MENOR);
    lblTotalResultadoTributavel.setForeground(new java.awt.Color(0, 74, 106));
    lblTotalResultadoTributavel.setHorizontalAlignment(SwingConstants.RIGHT);
    lblTotalResultadoTributavel.setText("Resultado tributável");

    GroupLayout pnlTotalResultadoTributavelLayout = new GroupLayout(pnlTotalResultadoTributavel);
    pnlTotalResultadoTributavel.setLayout(pnlTotalResultadoTributavelLayout);
    // A container gap that can grow to Short.MAX_VALUE comes first, pushing the label and the
    // 134-pixel total editor to the right; with no trailing container gap the editor ends at the
    // sub-panel's right border.
    pnlTotalResultadoTributavelLayout.setHorizontalGroup(
      pnlTotalResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalResultadoTributavelLayout.createSequentialGroup()
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(lblTotalResultadoTributavel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(edtTotalResultadoTributavel, GroupLayout.PREFERRED_SIZE, 134,GroupLayout.PREFERRED_SIZE)
      )
    );
    // Label and editor are trailing-aligned and both stretch vertically between two container
    // gaps, so they share the sub-panel's full inner height.
    pnlTotalResultadoTributavelLayout.setVerticalGroup(
      pnlTotalResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalResultadoTributavelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(pnlTotalResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(lblTotalResultadoTributavel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(edtTotalResultadoTributavel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        )
        .addContainerGap()
      )
    );

    edtTotalResultadoTributavel.getAccessibleContext().setAccessibleName("Resultado tributável");

    GroupLayout pnlApuracaoResultadoTributavelLayout = new GroupLayout(pnlApuracaoResultadoTributavel);
    pnlApuracaoResultadoTributavel.setLayout(pnlApuracaoResultadoTributavelLayout);
    // Four horizontal blocks share one column: the option row (label, group, then the message
    // button over pnlFake), the total sub-panel, the compensation row, and a block of four rows
    // whose labels and editors form two columns. The editor column is non-resizable, so every
    // editor in it takes the column's preferred width, at least 135 because of edtResultado. In
    // the compensation row a fixed 87-pixel gap precedes its 135-pixel editor, which is
    // trailing-aligned with the rest.
    pnlApuracaoResultadoTributavelLayout.setHorizontalGroup(
      pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, pnlApuracaoResultadoTributavelLayout.createSequentialGroup()
            .addComponent(lblOpcaoFormaApuracao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(groupOpcaoFormaApuracao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING,false)
              .addComponent(pnlFake, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(btnMensagemOpcaoFormaApuracao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
          )
          .addComponent(pnlTotalResultadoTributavel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(GroupLayout.Alignment.TRAILING, pnlApuracaoResultadoTributavelLayout.createSequentialGroup()
            .addComponent(lblCompensacaoPrejuizosExerciciosAnteriores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGap(87, 87, 87)
            .addComponent(edtCompensacaoPrejuizosExerciciosAnteriores, GroupLayout.PREFERRED_SIZE, 135,GroupLayout.PREFERRED_SIZE)
          )
          .addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup()
            .addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
              .addComponent(lblOpcaoLimite, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(lblResultado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(lblDespesaCusteioInvestimento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(lblReceitaBrutaAnual, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING,false)
              .addComponent(edtResultado, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
              .addComponent(edtDespesaCusteioInvestimento, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(edtReceitaBrutaAnual, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(edtOpcaoLimite, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
          )
        )
        .addContainerGap()
      )
    );
    // Rows run top to bottom as gross revenue, expense, result, 20% limit, option row,
    // compensation and total. In the option row the message button is fixed at 31 pixels and
    // pnlFake prefers 21, so that column prefers 31 plus a related gap plus 21, beside the label
    // at 23 and the group at 64 pixels; the row takes the tallest of these.
    pnlApuracaoResultadoTributavelLayout.setVerticalGroup(
      pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup()
        .addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(lblReceitaBrutaAnual, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(edtReceitaBrutaAnual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(lblDespesaCusteioInvestimento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(edtDespesaCusteioInvestimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(lblResultado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(edtResultado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(lblOpcaoLimite, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(edtOpcaoLimite, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup()
            .addComponent(btnMensagemOpcaoFormaApuracao, GroupLayout.PREFERRED_SIZE, 31,GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(pnlFake, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          )
          .addComponent(lblOpcaoFormaApuracao, GroupLayout.PREFERRED_SIZE, 23,GroupLayout.PREFERRED_SIZE)
          .addComponent(groupOpcaoFormaApuracao, GroupLayout.PREFERRED_SIZE, 64,GroupLayout.PREFERRED_SIZE)
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(lblCompensacaoPrejuizosExerciciosAnteriores, GroupLayout.PREFERRED_SIZE, 21,GroupLayout.PREFERRED_SIZE)
          .addComponent(edtCompensacaoPrejuizosExerciciosAnteriores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(pnlTotalResultadoTributavel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap()
      )
    );

    // Each call pairs a label with its editor on the vertical axis, giving both the larger of
    // their heights so the label's rule and the editor share one row height.
    pnlApuracaoResultadoTributavelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {edtReceitaBrutaAnual, lblReceitaBrutaAnual});
    pnlApuracaoResultadoTributavelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {edtDespesaCusteioInvestimento, lblDespesaCusteioInvestimento});
    pnlApuracaoResultadoTributavelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {edtResultado, lblResultado});
    pnlApuracaoResultadoTributavelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {edtOpcaoLimite, lblOpcaoLimite});
    pnlApuracaoResultadoTributavelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {edtCompensacaoPrejuizosExerciciosAnteriores, lblCompensacaoPrejuizosExerciciosAnteriores});

    // Accessible names duplicate the visible label text for each editor in this section, as in the
    // prior-year section.
    edtReceitaBrutaAnual.getAccessibleContext().setAccessibleName("Receita bruta total");
    edtDespesaCusteioInvestimento.getAccessibleContext().setAccessibleName("Despesa de custeio e investimento total");
    edtResultado.getAccessibleContext().setAccessibleName("Resultado");
    edtOpcaoLimite.getAccessibleContext().setAccessibleName("Limite de 20% sobre a receita bruta total");
    edtCompensacaoPrejuizosExerciciosAnteriores.getAccessibleContext().setAccessibleName("Compensação de prejuízo(s) de exercício(s) anterior(es)");

    // Next-year section: same shape as the prior-year one, a single labelled editor under a titled
    // border.
    pnlInformacaoExercicioSeguinte.setBackground(new java.awt.Color(255, 255, 255));
    pnlInformacaoExercicioSeguinte.setBorder(BorderFactory.createTitledBorder(null, "Informação para o exercício seguinte", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));

    lblSaldoPrejuizoCompensar.setFont(FontesUtil.FONTE_NORMAL);
    lblSaldoPrejuizoCompensar.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblSaldoPrejuizoCompensar.setText("Saldo de prejuízo(s) a compensar");
    lblSaldoPrejuizoCompensar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

    edtSaldoPrejuizoCompensar.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.prejuizoCompensar");

    GroupLayout pnlInformacaoExercicioSeguinteLayout = new GroupLayout(pnlInformacaoExercicioSeguinte);
    pnlInformacaoExercicioSeguinte.setLayout(pnlInformacaoExercicioSeguinteLayout);
    // Flexible label, related gap, editor fixed at 135 pixels and container gaps on both sides,
    // matching the prior-year section so both editors line up at the same right edge.
    pnlInformacaoExercicioSeguinteLayout.setHorizontalGroup(
      pnlInformacaoExercicioSeguinteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, pnlInformacaoExercicioSeguinteLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(lblSaldoPrejuizoCompensar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(edtSaldoPrejuizoCompensar, GroupLayout.PREFERRED_SIZE, 135,GroupLayout.PREFERRED_SIZE)
        .addContainerGap()
      )
    );
    pnlInformacaoExercicioSeguinteLayout.setVerticalGroup(
      pnlInformacaoExercicioSeguinteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlInformacaoExercicioSeguinteLayout.createSequentialGroup()
        .addGroup(pnlInformacaoExercicioSeguinteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(edtSaldoPrejuizoCompensar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(lblSaldoPrejuizoCompensar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        )
        .addContainerGap()
      )
    );

    edtSaldoPrejuizoCompensar.getAccessibleContext().setAccessibleName("Saldo de prejuízo(s) a compensar");

    pnlApuracaoResultadoNaoTributavel.setBackground(new java.awt.Color(255, 255, 255));
    pnlApuracaoResultadoNaoTributavel.setBorder(BorderFactory.createTitledBorder(null, "Apuração do resultado não tributável", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));

    lblAdiantamentosRecebidos.setFont(FontesUtil.FONTE_NORMAL);
    lblAdiantamentosRecebidos.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // The caption is concatenated with ConstantesGlobais.ANO_BASE once, at construction; later
    // changes to that value do not reach a panel that already exists.
    lblAdiantamentosRecebidos.setText("Adiantamento(s) recebido(s) em " + ConstantesGlobais.ANO_BASE + " por conta de venda para entrega futura");
    lblAdiantamentosRecebidos.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

    // The only editor on this tab set here to accept negative numbers; the other editors are left
    // at their default.
    edtAdiantamentosRecebidos.setAceitaNumerosNegativos(true);
    edtAdiantamentosRecebidos.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.receitaRecebidaContaVenda");

    lblReceitasProdutosEntregues.setFont(FontesUtil.FONTE_NORMAL);
    lblReceitasProdutosEntregues.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // HTML wrapping lets this caption, built from both year constants, span more than one line;
    // its row grows because the label may stretch vertically.
    lblReceitasProdutosEntregues.setText("<html>Adiantamento(s) recebido(s) até " + ConstantesGlobais.ANO_BASE_ANTERIOR + " a ser(em) informado(s) como receita(s) de produto(s) entregue(s) em " + ConstantesGlobais.ANO_BASE + "</html>");
    lblReceitasProdutosEntregues.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

    // Key for the advances to be reported as revenue from delivered products.
    edtReceitasProdutosEntregues.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.valorAdiantamento");

    pnlTotalResultadoNaoTributavel.setBackground(new java.awt.Color(234, 242, 251));
    pnlTotalResultadoNaoTributavel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(195, 195, 195)));

    edtTotalResultadoNaoTributavel.setInformacaoAssociada("atividadeRural.brasil.apuracaoResultado.resultadoNaoTributavel");

    lblTotalResultadoNaoTributavel.setFont(FontesUtil.FONTE_TITULO_MENOR);
    lblTotalResultadoNaoTributavel.setForeground(new java.awt.Color(0, 74, 106));
    lblTotalResultadoNaoTributavel.setHorizontalAlignment(SwingConstants.RIGHT);
    lblTotalResultadoNaoTributavel.setText("Resultado não tributável");

    GroupLayout pnlTotalResultadoNaoTributavelLayout = new GroupLayout(pnlTotalResultadoNaoTributavel);
    pnlTotalResultadoNaoTributavel.setLayout(pnlTotalResultadoNaoTributavelLayout);
    // Same right-pushing arrangement as the taxable total, with this total editor fixed at 133
    // pixels.
    pnlTotalResultadoNaoTributavelLayout.setHorizontalGroup(
      pnlTotalResultadoNaoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalResultadoNaoTributavelLayout.createSequentialGroup()
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(lblTotalResultadoNaoTributavel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(edtTotalResultadoNaoTributavel, GroupLayout.PREFERRED_SIZE, 133,GroupLayout.PREFERRED_SIZE)
      )
    );
    // Unlike the taxable total, this sequence is leading-aligned; label and editor still stretch
    // vertically between two container gaps.
    pnlTotalResultadoNaoTributavelLayout.setVerticalGroup(
      pnlTotalResultadoNaoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlTotalResultadoNaoTributavelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(pnlTotalResultadoNaoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(lblTotalResultadoNaoTributavel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(edtTotalResultadoNaoTributavel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        )
        .addContainerGap()
      )
    );

    edtTotalResultadoNaoTributavel.getAccessibleContext().setAccessibleName("Resultado não tributável");

    GroupLayout pnlApuracaoResultadoNaoTributavelLayout = new GroupLayout(pnlApuracaoResultadoNaoTributavel);
    pnlApuracaoResultadoNaoTributavel.setLayout(pnlApuracaoResultadoNaoTributavelLayout);
    // Both editors are trailing-aligned at a fixed 135 pixels, so they sit on the right of their
    // column while the two labels share the remaining width.
    pnlApuracaoResultadoNaoTributavelLayout.setHorizontalGroup(
      pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlApuracaoResultadoNaoTributavelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(pnlApuracaoResultadoNaoTributavelLayout.createSequentialGroup()
            .addGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(lblReceitasProdutosEntregues, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(lblAdiantamentosRecebidos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(edtAdiantamentosRecebidos, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 135,GroupLayout.PREFERRED_SIZE)
              .addComponent(edtReceitasProdutosEntregues, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 135,GroupLayout.PREFERRED_SIZE)
            )
          )
          .addComponent(pnlTotalResultadoNaoTributavel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        )
        .addContainerGap()
      )
    );
    // First row: the label is held at 21 pixels beside the editor's preferred height. Second row:
    // the label may stretch for its wrapped HTML text, and the editor, limited to its preferred
    // height, is trailing-aligned to the row's bottom. The final container gap can grow, so extra
    // height collects below the total instead of in the rows.
    pnlApuracaoResultadoNaoTributavelLayout.setVerticalGroup(
      pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlApuracaoResultadoNaoTributavelLayout.createSequentialGroup()
        .addGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(edtAdiantamentosRecebidos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(lblAdiantamentosRecebidos, GroupLayout.PREFERRED_SIZE, 21,GroupLayout.PREFERRED_SIZE)
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(lblReceitasProdutosEntregues, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(edtReceitasProdutosEntregues, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(pnlTotalResultadoNaoTributavel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      )
    );

    // Built from the same constants as the labels, but without the HTML wrapper used by the second
    // label.
    edtAdiantamentosRecebidos.getAccessibleContext().setAccessibleName("Adiantamento(s) recebido(s) em " + ConstantesGlobais.ANO_BASE + " por conta de venda para entrega futura");
    edtReceitasProdutosEntregues.getAccessibleContext().setAccessibleName("Adiantamento(s) recebido(s) até " + ConstantesGlobais.ANO_BASE_ANTERIOR + " a ser(em) informado(s) como receita(s) de produto(s) entregue(s) em " + ConstantesGlobais.ANO_BASE);

    GroupLayout pnlPrincipalLayout = new GroupLayout(pnlPrincipal);
    pnlPrincipal.setLayout(pnlPrincipalLayout);
    // All four sections share one stretchable column inside pnlPrincipal, so they always take the
    // same width.
    pnlPrincipalLayout.setHorizontalGroup(
      pnlPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlPrincipalLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(pnlPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(pnlApuracaoResultadoTributavel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(pnlInformacaoExercicioAnterior, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(pnlInformacaoExercicioSeguinte, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(pnlApuracaoResultadoNaoTributavel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        )
        .addContainerGap()
      )
    );
    // Each section keeps its preferred height in this order; the growable bottom container gap
    // absorbs any extra height, keeping the sections packed at the top.
    pnlPrincipalLayout.setVerticalGroup(
      pnlPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlPrincipalLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(pnlInformacaoExercicioAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(pnlApuracaoResultadoTributavel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(pnlInformacaoExercicioSeguinte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(pnlApuracaoResultadoNaoTributavel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      )
    );

    // The tab itself holds only pnlPrincipal, framed by container gaps, so the tab's own
    // background shows only in that margin.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(pnlPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addContainerGap()
      )
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(pnlPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addContainerGap()
      )
    );


  }

/**
 * Runs on each action event of the 20% item and asks GuiUtil to show the warning stored under the
 * given message key; this handler itself sets no value and changes no selection.
 */
private void rdbFormaApuracaoLimiteVintePorCentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbFormaApuracaoLimiteVintePorCentoActionPerformed
  GuiUtil.mostrarAviso("ar_apuracao_resultado_limite_20_perda_direito");
}//GEN-LAST:event_rdbFormaApuracaoLimiteVintePorCentoActionPerformed

/**
 * Validation runs when focus leaves the 20% item for any component other than the result item, so
 * moving between the two items does not validate a half-made choice and validation waits until
 * focus leaves the pair. getOppositeComponent can be null, for example when focus goes to another
 * window, and null differs from the sibling, so validation runs then as well.
 */
private void rdbFormaApuracaoLimiteVintePorCentoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_rdbFormaApuracaoLimiteVintePorCentoFocusLost
  if (evt.getOppositeComponent() != rdbFormaApuracaoResultado)
    groupOpcaoFormaApuracao.chamaValidacao(); 
}//GEN-LAST:event_rdbFormaApuracaoLimiteVintePorCentoFocusLost

/**
 * Mirror of the previous handler for the result item; both checks must stay symmetric, or moving
 * between the items would validate in one direction only.
 */
private void rdbFormaApuracaoResultadoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_rdbFormaApuracaoResultadoFocusLost
  if (evt.getOppositeComponent() != rdbFormaApuracaoLimiteVintePorCento)
    groupOpcaoFormaApuracao.chamaValidacao(); 
}//GEN-LAST:event_rdbFormaApuracaoResultadoFocusLost

  /**
   * Returns the constant, so every instance reports the same tab name.
   */
  @Override
  public String getNomeAba() {
    return NOME_ABA;
  }

  /**
   * The default focus is the 20% limit editor, not the gross revenue editor in the first row of
   * the taxable section.
   */
  @Override
  public JComponent getDefaultFocus() {
    return edtOpcaoLimite;
  }

}
