/*
 * Builds the "Exterior" tab of the rural activity result form as a Swing panel. Each value field
 * and the radio group is bound through setInformacaoAssociada to a path under
 * atividadeRural.exterior.apuracaoResultado, so the fields show and edit those values without any
 * copying in this class. The constructor hands the parent to the superclass and runs
 * initComponents, which creates every component and nests four titled sections vertically. It then
 * appends a "Vazio" option with value "0" to the radio group. Picking the 20% option shows a
 * warning, and leaving either radio validates the group unless focus moves straight to the other
 * radio.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import javax.swing.GroupLayout;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Tab panel for the foreign part of the rural result calculation. It holds four sections in a
 * fixed order: the previous-year loss balance, the taxable result calculation, the loss balance
 * carried to the next year, and the non-taxable result. The superclass PainelAbaAb supplies the
 * tab contract that getNomeAba and getDefaultFocus fulfil.
 */
public class PainelAbaApuracaoResultadoExterior extends PainelAbaAb {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Tab name returned by getNomeAba. It is public and static, so other code can refer to the tab
	 * by this text without building the panel.
	 */
	public static final String NOME_ABA = "Exterior";
	
	/**
	 * The parent passed in is handed unchanged to PainelAbaAb before any component exists. The two
	 * setup calls that follow must keep their order, because PPGDRadioItemVazio uses
	 * groupOpcaoFormaApuracao, which is created only inside initComponents.
	 */
	public PainelAbaApuracaoResultadoExterior (PainelDemonstrativoIf painelPai) {
		super (painelPai);
		initComponents();
        // Runs after initComponents, when groupOpcaoFormaApuracao already exists. If it ran first,
        // the call on that field would throw a NullPointerException.
        PPGDRadioItemVazio();
	}

    // Opção "vazio" do grupo, para permitir que nenhuma forma de apuração esteja selecionada
    private void PPGDRadioItemVazio() {
        // The extra option is a plain PPGDRadioItem with no listeners attached. So, unlike the two
        // options built in initComponents, choosing or leaving it neither shows a warning nor
        // triggers validation.
        serpro.ppgd.gui.xbeans.PPGDRadioItem radioVazio = new serpro.ppgd.gui.xbeans.PPGDRadioItem();
        radioVazio.setText("Vazio");
        // The value "0" keeps this option apart from "1" (the 20% limit) and "2" (by result),
        // which are set on the other two radio items of the same group.
        radioVazio.setValorSelecionadoTrue("0");
        // This item is registered only through adicionaOpcao. The group's GroupLayout never places
        // it, while the other two items are placed there by addComponent.
        this.groupOpcaoFormaApuracao.adicionaOpcao(radioVazio);
    }

    /**
     * Builds the whole tab in three steps. It first creates every component, then configures each
     * section's labels and bound fields, and finally lays out the nested panels from the innermost
     * up to this panel. isAjuste is read here, so the text that depends on it is fixed when the
     * panel is built.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All components are created before any is configured or laid out. The layout calls
        // further down take references to components from every section, so each must already
        // exist.
        pnlPrincipal = new javax.swing.JPanel();
        pnlInformacaoExercicioAnterior = new javax.swing.JPanel();
        lblSaldoPrejuizoCompensarExerciciosAnteriores = new javax.swing.JLabel();
        edtSaldoPrejuizoCompensarExerciciosAnteriores = new serpro.ppgd.gui.xbeans.JEditValor();
        pnlApuracaoResultadoTributavel = new javax.swing.JPanel();
        lblResultadoTotalDolar = new javax.swing.JLabel();
        edtResultadoTotalDolar = new serpro.ppgd.gui.xbeans.JEditValor();
        lblResultadoTotalReal = new javax.swing.JLabel();
        edtResultadoTotalReal = new serpro.ppgd.gui.xbeans.JEditValor();
        lblOpcaoLimite = new javax.swing.JLabel();
        edtOpcaoLimite = new serpro.ppgd.gui.xbeans.JEditValor();
        lblOpcaoFormaApuracao = new javax.swing.JLabel();
        groupOpcaoFormaApuracao = new serpro.ppgd.gui.xbeans.JButtonGroupPanel();
        rdbFormaApuracaoLimiteVintePorCento = new serpro.ppgd.gui.xbeans.PPGDRadioItem();
        rdbFormaApuracaoResultado = new serpro.ppgd.gui.xbeans.PPGDRadioItem();
        pnlFake = new javax.swing.JPanel();
        btnMensagemOpcaoFormaApuracao = new serpro.ppgd.gui.xbeans.JButtonMensagem();
        edtCompensacaoPrejuizosExerciciosAnteriores = new serpro.ppgd.gui.xbeans.JEditValor();
        lblCompensacaoPrejuizosExerciciosAnteriores = new javax.swing.JLabel();
        pnlTotalResultadoTributavel = new javax.swing.JPanel();
        edtTotalResultadoTributavel = new serpro.ppgd.irpf.gui.componente.JEditValorTotal();
        lblTotalResultadoTributavel = new javax.swing.JLabel();
        pnlInformacaoExercicioSeguinte = new javax.swing.JPanel();
        lblSaldoPrejuizoCompensarExercicioSeguinte = new javax.swing.JLabel();
        edtSaldoPrejuizoCompensarExercicioSeguinte = new serpro.ppgd.gui.xbeans.JEditValor();
        pnlApuracaoResultadoNaoTributavel = new javax.swing.JPanel();
        lblAdiantamentosRecebidos = new javax.swing.JLabel();
        edtAdiantamentosRecebidos = new serpro.ppgd.gui.xbeans.JEditValor();
        lblReceitasProdutosEntregues = new javax.swing.JLabel();
        edtReceitasProdutosEntregues = new serpro.ppgd.gui.xbeans.JEditValor();
        pnlTotalResultadoNaoTributavel = new javax.swing.JPanel();
        edtTotalResultadoNaoTributavel = new serpro.ppgd.irpf.gui.componente.JEditValorTotal();
        lblTotalResultadoNaoTributavel = new javax.swing.JLabel();

        // The outer panel is light grey while pnlPrincipal and every section are white, which
        // leaves a grey frame around the white content. The foreground set here is white.
        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));
        pnlPrincipal.setBackground(new java.awt.Color(255, 255, 255));
        pnlPrincipal.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));
        pnlPrincipal.setToolTipText("");
        pnlInformacaoExercicioAnterior.setBackground(new java.awt.Color(255, 255, 255));
        // Each section gets a titled border with the same title font and dark blue colour. Only
        // the title text changes from section to section.
        pnlInformacaoExercicioAnterior.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Informação do exercício anterior", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));
        lblSaldoPrejuizoCompensarExerciciosAnteriores.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblSaldoPrejuizoCompensarExerciciosAnteriores.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        lblSaldoPrejuizoCompensarExerciciosAnteriores.setText("Saldo de prejuízo(s) a compensar de exercício(s) anterior(es) - (R$)");
        // The matte border draws a one-pixel line along the bottom edge only (insets 0, 0, 1, 0),
        // underlining the label. Every field label in the tab repeats this pattern.
        lblSaldoPrejuizoCompensarExerciciosAnteriores.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));
        // Binds the field to the previous-year loss balance. The field reads and writes that value
        // itself, so this class never fetches or stores it.
        edtSaldoPrejuizoCompensarExerciciosAnteriores.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.prejuizoExercicioAnterior");
        GroupLayout pnlInformacaoExercicioAnteriorLayout = new GroupLayout (pnlInformacaoExercicioAnterior);
        pnlInformacaoExercicioAnterior.setLayout (pnlInformacaoExercicioAnteriorLayout);
        // The label stretches to the available width (maximum Short.MAX_VALUE) while the field
        // stays at 135 pixels. The trailing alignment pins the field to the right edge when the
        // panel widens.
        pnlInformacaoExercicioAnteriorLayout.setHorizontalGroup(pnlInformacaoExercicioAnteriorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlInformacaoExercicioAnteriorLayout.createSequentialGroup().addContainerGap().addComponent(lblSaldoPrejuizoCompensarExerciciosAnteriores, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(edtSaldoPrejuizoCompensarExerciciosAnteriores, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // The label may grow in height while the field keeps its preferred height, and a container
        // gap closes the section below them.
        pnlInformacaoExercicioAnteriorLayout.setVerticalGroup(pnlInformacaoExercicioAnteriorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlInformacaoExercicioAnteriorLayout.createSequentialGroup().addGroup(pnlInformacaoExercicioAnteriorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(edtSaldoPrejuizoCompensarExerciciosAnteriores, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(lblSaldoPrejuizoCompensarExerciciosAnteriores, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // Screen readers get the label text here, without the currency suffix that the visible
        // label carries.
        edtSaldoPrejuizoCompensarExerciciosAnteriores.getAccessibleContext().setAccessibleName("Saldo de prejuízo(s) a compensar de exercício(s) anterior(es)");
        pnlApuracaoResultadoTributavel.setBackground(new java.awt.Color(255, 255, 255));
        pnlApuracaoResultadoTributavel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Apuração do resultado tributável", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));
        lblResultadoTotalDolar.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblResultadoTotalDolar.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        lblResultadoTotalDolar.setText("Resultado total - US$");
        lblResultadoTotalDolar.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));
        // The dollar total field is bound to resultadoI_EmDolar, and the next field is bound to
        // resultadoI_EmReais.
        edtResultadoTotalDolar.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.resultadoI_EmDolar");
        lblResultadoTotalReal.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblResultadoTotalReal.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        // The suffix is appended only when the open declaration is an adjustment declaration, as
        // reported by isAjuste. Because it is evaluated once here, opening a declaration of
        // another kind later does not change this label's text.
        lblResultadoTotalReal.setText("Resultado total - (R$)" + (isAjuste() ? " (Resultado total - US$ multiplicado por 6,1917)" : ""));
        lblResultadoTotalReal.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));
        edtResultadoTotalReal.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.resultadoI_EmReais");
        lblOpcaoLimite.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblOpcaoLimite.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        lblOpcaoLimite.setText("Limite de 20% sobre a receita bruta total - (R$)");
        lblOpcaoLimite.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));
        // Binds the field that shows the 20% limit on gross revenue. It belongs to option "1" of
        // the radio group below.
        edtOpcaoLimite.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.limiteVintePorCentoReceitaBruta");
        lblOpcaoFormaApuracao.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblOpcaoFormaApuracao.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        lblOpcaoFormaApuracao.setText("Opção pela forma de apuração do resultado tributável");
        lblOpcaoFormaApuracao.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));
        groupOpcaoFormaApuracao.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // The group is bound as a whole to opcaoFormaApuracao. Each radio item carries its own
        // value, "1", "2" or "0", set through setValorSelecionadoTrue.
        groupOpcaoFormaApuracao.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.opcaoFormaApuracao");
        rdbFormaApuracaoLimiteVintePorCento.setBackground(new java.awt.Color(255, 255, 255));
        // The text is wrapped in html tags, so Swing renders it as HTML rather than as plain text.
        rdbFormaApuracaoLimiteVintePorCento.setText("<html>Pelo limite de 20% sobre a receita bruta total</html>");
        rdbFormaApuracaoLimiteVintePorCento.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        // Option "1" stands for the 20% limit. It is the only option that shows a warning when
        // chosen.
        rdbFormaApuracaoLimiteVintePorCento.setValorSelecionadoTrue("1");
        // On focus loss the handler validates the whole group, unless focus is moving to the
        // sibling "Pelo resultado" item.
        rdbFormaApuracaoLimiteVintePorCento.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                rdbFormaApuracaoLimiteVintePorCentoFocusLost(evt);
            }
        });

        // Only the 20% option has an action listener, so the warning appears each time it is
        // activated. Choosing "Pelo resultado" shows nothing.
        rdbFormaApuracaoLimiteVintePorCento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbFormaApuracaoLimiteVintePorCentoActionPerformed(evt);
            }
        });

        rdbFormaApuracaoResultado.setBackground(new java.awt.Color(255, 255, 255));
        rdbFormaApuracaoResultado.setText("<html>Pelo resultado</html>");
        rdbFormaApuracaoResultado.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        // Option "2" means the result is calculated from the actual result.
        rdbFormaApuracaoResultado.setValorSelecionadoTrue("2");
        // This is the mirror of the focus listener on the 20% option. Together the two listeners
        // let focus move between the two radios without validating, and validate once focus leaves
        // them both.
        rdbFormaApuracaoResultado.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                rdbFormaApuracaoResultadoFocusLost(evt);
            }
        });

        GroupLayout groupOpcaoFormaApuracaoLayout = new GroupLayout (groupOpcaoFormaApuracao);
        groupOpcaoFormaApuracao.setLayout (groupOpcaoFormaApuracaoLayout);
        // Both radio items share one left-aligned column inside the group panel. The container gap
        // after them may grow, so extra width goes to the right of the options.
        groupOpcaoFormaApuracaoLayout.setHorizontalGroup(groupOpcaoFormaApuracaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(groupOpcaoFormaApuracaoLayout.createSequentialGroup().addContainerGap().addGroup(groupOpcaoFormaApuracaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(rdbFormaApuracaoLimiteVintePorCento).addComponent(rdbFormaApuracaoResultado)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The radios are stacked with a fixed two-pixel gap at the top and a related gap between
        // them. Any extra height falls below the second item.
        groupOpcaoFormaApuracaoLayout.setVerticalGroup(groupOpcaoFormaApuracaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(groupOpcaoFormaApuracaoLayout.createSequentialGroup().addGap(2, 2, 2).addComponent(rdbFormaApuracaoLimiteVintePorCento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(rdbFormaApuracaoResultado, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The accessible names join the question text with the option text, so a screen reader
        // announces the context along with the option.
        rdbFormaApuracaoLimiteVintePorCento.getAccessibleContext().setAccessibleName("Opção pela forma de apuração do resultado tributável Pelo limite de 20% sobre a receita bruta total");
        rdbFormaApuracaoResultado.getAccessibleContext().setAccessibleName("Opção pela forma de apuração do resultado tributável Pelo resultado");
        // pnlFake is an empty white panel with a 20 by 21 pixel minimum. The row layout uses it as
        // a spacer next to the message button.
        pnlFake.setBackground(new java.awt.Color(255, 255, 255));
        GroupLayout pnlFakeLayout = new GroupLayout (pnlFake);
        pnlFake.setLayout (pnlFakeLayout);
        pnlFakeLayout.setHorizontalGroup(pnlFakeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 20, Short.MAX_VALUE));
        pnlFakeLayout.setVerticalGroup(pnlFakeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 21, Short.MAX_VALUE));
        btnMensagemOpcaoFormaApuracao.setText("jButtonMensagem1");
        // Binds the field for compensation of losses from earlier years.
        edtCompensacaoPrejuizosExerciciosAnteriores.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.compensacaoPrejuizoExerciciosAnteriores");
        lblCompensacaoPrejuizosExerciciosAnteriores.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblCompensacaoPrejuizosExerciciosAnteriores.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        lblCompensacaoPrejuizosExerciciosAnteriores.setText("Compensação de prejuízo(s) de exercício(s) anterior(es) - (R$)");
        lblCompensacaoPrejuizosExerciciosAnteriores.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));
        // The totals box is light blue with a grey line border, which sets it apart from the white
        // input rows above it.
        pnlTotalResultadoTributavel.setBackground(new java.awt.Color(234, 242, 251));
        pnlTotalResultadoTributavel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(195, 195, 195)));
        // The tributável total uses JEditValorTotal rather than JEditValor and is bound to
        // resultadoTributavel.
        edtTotalResultadoTributavel.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.resultadoTributavel");
        lblTotalResultadoTributavel.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_MENOR);
        lblTotalResultadoTributavel.setForeground(new java.awt.Color(0, 74, 106));
        lblTotalResultadoTributavel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblTotalResultadoTributavel.setText("Resultado tributável - (R$)");
        GroupLayout pnlTotalResultadoTributavelLayout = new GroupLayout(pnlTotalResultadoTributavel);
        pnlTotalResultadoTributavel.setLayout(pnlTotalResultadoTributavelLayout);
        // The leading container gap can grow, so the label and the 134-pixel total field are
        // pushed to the right edge of the box.
        pnlTotalResultadoTributavelLayout.setHorizontalGroup(pnlTotalResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlTotalResultadoTributavelLayout.createSequentialGroup().addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblTotalResultadoTributavel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(edtTotalResultadoTributavel, javax.swing.GroupLayout.PREFERRED_SIZE, 134, javax.swing.GroupLayout.PREFERRED_SIZE)));
        // The label and the field share a trailing-aligned vertical group, and both may grow to
        // the same height within the box.
        pnlTotalResultadoTributavelLayout.setVerticalGroup(pnlTotalResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlTotalResultadoTributavelLayout.createSequentialGroup().addContainerGap().addGroup(pnlTotalResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(lblTotalResultadoTributavel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(edtTotalResultadoTributavel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        edtTotalResultadoTributavel.getAccessibleContext().setAccessibleName("Resultado tributável - (R$)");
        GroupLayout pnlApuracaoResultadoTributavelLayout = new GroupLayout (pnlApuracaoResultadoTributavel);
        pnlApuracaoResultadoTributavel.setLayout (pnlApuracaoResultadoTributavelLayout);
        // Two rows share the horizontal layout. The top row holds the option label, the radio
        // group, and a column where pnlFake plus a 17-pixel gap overlaps the message button. The
        // lower block holds the total box and a column of four labels beside a column of four
        // fields, so the fields line up under one another.
        pnlApuracaoResultadoTributavelLayout.setHorizontalGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup().addContainerGap().addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlApuracaoResultadoTributavelLayout.createSequentialGroup().addComponent(lblOpcaoFormaApuracao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(groupOpcaoFormaApuracao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup().addComponent(pnlFake, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(17, 17, 17)).addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup().addComponent(btnMensagemOpcaoFormaApuracao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()))).addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup().addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(pnlTotalResultadoTributavel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup().addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblOpcaoLimite, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblResultadoTotalReal, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblResultadoTotalDolar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblCompensacaoPrejuizosExerciciosAnteriores, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(edtResultadoTotalReal, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE).addComponent(edtOpcaoLimite, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(edtResultadoTotalDolar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(edtCompensacaoPrejuizosExerciciosAnteriores, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).addContainerGap()))));
        // Top to bottom the rows are the dollar total, the real total, the option row, the 20%
        // limit, and the compensation. An unrelated-size gap then separates the total box. The
        // radio group may shrink to zero height because its minimum is 0.
        pnlApuracaoResultadoTributavelLayout.setVerticalGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup().addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblResultadoTotalDolar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(edtResultadoTotalDolar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblResultadoTotalReal, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(edtResultadoTotalReal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(pnlApuracaoResultadoTributavelLayout.createSequentialGroup().addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblOpcaoFormaApuracao, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(btnMensagemOpcaoFormaApuracao, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(pnlFake, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addComponent(groupOpcaoFormaApuracao, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(edtOpcaoLimite, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(lblOpcaoLimite, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlApuracaoResultadoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(edtCompensacaoPrejuizosExerciciosAnteriores, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(lblCompensacaoPrejuizosExerciciosAnteriores)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(pnlTotalResultadoTributavel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // Linking the vertical size makes the dollar label and its field equally tall, so their
        // bottom underline and the field edge line up. The real-value pair below is linked the
        // same way.
        pnlApuracaoResultadoTributavelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]
        {
            edtResultadoTotalDolar, lblResultadoTotalDolar
        });
        pnlApuracaoResultadoTributavelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]
        {
            edtResultadoTotalReal, lblResultadoTotalReal
        });
        edtResultadoTotalDolar.getAccessibleContext().setAccessibleName("Resultado total US$");
        // The accessible name carries the same isAjuste-dependent suffix as the visible label, so
        // the two cannot drift apart at construction time.
        edtResultadoTotalReal.getAccessibleContext().setAccessibleName("Resultado total - (R$)" + (isAjuste() ? " (Resultado total - US$ multiplicado por 6,1917)" : ""));
        edtOpcaoLimite.getAccessibleContext().setAccessibleName("Limite de 20% sobre a receita bruta total - (R$)");
        edtCompensacaoPrejuizosExerciciosAnteriores.getAccessibleContext().setAccessibleName("Compensação de prejuízo(s) de exercício(s) anterior(es) - (R$)");
        pnlInformacaoExercicioSeguinte.setBackground(new java.awt.Color(255, 255, 255));
        // The third section is titled for the next exercise. Its single field sits below the
        // taxable calculation.
        pnlInformacaoExercicioSeguinte.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Informação para o exercício seguinte", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));
        lblSaldoPrejuizoCompensarExercicioSeguinte.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblSaldoPrejuizoCompensarExercicioSeguinte.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        lblSaldoPrejuizoCompensarExercicioSeguinte.setText("Saldo de prejuízo(s) a compensar - (R$)");
        lblSaldoPrejuizoCompensarExercicioSeguinte.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));
        // This field is bound to prejuizoCompensar. getDefaultFocus returns it, so it is the field
        // that receives focus by default when the tab is shown.
        edtSaldoPrejuizoCompensarExercicioSeguinte.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.prejuizoCompensar");
        GroupLayout pnlInformacaoExercicioSeguinteLayout = new GroupLayout (pnlInformacaoExercicioSeguinte);
        pnlInformacaoExercicioSeguinte.setLayout (pnlInformacaoExercicioSeguinteLayout);
        // This uses the same pattern as the previous-year section: a stretching label and a fixed
        // 135-pixel field aligned to the right.
        pnlInformacaoExercicioSeguinteLayout.setHorizontalGroup(pnlInformacaoExercicioSeguinteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlInformacaoExercicioSeguinteLayout.createSequentialGroup().addContainerGap().addComponent(lblSaldoPrejuizoCompensarExercicioSeguinte, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(edtSaldoPrejuizoCompensarExercicioSeguinte, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));
        pnlInformacaoExercicioSeguinteLayout.setVerticalGroup(pnlInformacaoExercicioSeguinteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlInformacaoExercicioSeguinteLayout.createSequentialGroup().addGroup(pnlInformacaoExercicioSeguinteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(edtSaldoPrejuizoCompensarExercicioSeguinte, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(lblSaldoPrejuizoCompensarExercicioSeguinte, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        edtSaldoPrejuizoCompensarExercicioSeguinte.getAccessibleContext().setAccessibleName("Saldo de prejuízo(s) a compensar");
        pnlApuracaoResultadoNaoTributavel.setBackground(new java.awt.Color(255, 255, 255));
        pnlApuracaoResultadoNaoTributavel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Apuração do resultado não tributável", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));
        lblAdiantamentosRecebidos.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblAdiantamentosRecebidos.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        // ConstantesGlobais.ANO_BASE is concatenated into the text, so the visible year follows
        // that constant rather than a literal in this class.
        lblAdiantamentosRecebidos.setText("Adiantamento(s) recebido(s) em " + ConstantesGlobais.ANO_BASE + " por conta de venda para entrega futura - (R$)");
        lblAdiantamentosRecebidos.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));
        // The field for advances received in the base year is bound to receitaRecebidaContaVenda.
        edtAdiantamentosRecebidos.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.receitaRecebidaContaVenda");
        lblReceitasProdutosEntregues.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblReceitasProdutosEntregues.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        // The label mixes ANO_BASE_ANTERIOR and ANO_BASE and is wrapped in html tags. It is the
        // only label in its section rendered as HTML.
        lblReceitasProdutosEntregues.setText("<html>Adiantamento(s) recebido(s) até " + ConstantesGlobais.ANO_BASE_ANTERIOR + " a ser(em) informado(s) como receita(s) de produto(s) entregue(s) em " + ConstantesGlobais.ANO_BASE + " - (R$)</html>");
        lblReceitasProdutosEntregues.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));
        // This field is bound to valorAdiantamento, the advances to be reported as revenue for
        // products delivered in the base year.
        edtReceitasProdutosEntregues.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.valorAdiantamento");
        pnlTotalResultadoNaoTributavel.setBackground(new java.awt.Color(234, 242, 251));
        pnlTotalResultadoNaoTributavel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(195, 195, 195)));
        // The non-taxable total uses JEditValorTotal, like the taxable total, and is bound to
        // resultadoNaoTributavel.
        edtTotalResultadoNaoTributavel.setInformacaoAssociada("atividadeRural.exterior.apuracaoResultado.resultadoNaoTributavel");
        lblTotalResultadoNaoTributavel.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_MENOR);
        lblTotalResultadoNaoTributavel.setForeground(new java.awt.Color(0, 74, 106));
        lblTotalResultadoNaoTributavel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblTotalResultadoNaoTributavel.setText("Resultado não tributável - (R$)");
        GroupLayout pnlTotalResultadoNaoTributavelLayout = new GroupLayout(pnlTotalResultadoNaoTributavel);
        pnlTotalResultadoNaoTributavel.setLayout(pnlTotalResultadoNaoTributavelLayout);
        // This is the same right-pushed arrangement as the taxable total box, with the field set
        // to 133 pixels wide.
        pnlTotalResultadoNaoTributavelLayout.setHorizontalGroup(pnlTotalResultadoNaoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlTotalResultadoNaoTributavelLayout.createSequentialGroup().addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblTotalResultadoNaoTributavel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(edtTotalResultadoNaoTributavel, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)));
        pnlTotalResultadoNaoTributavelLayout.setVerticalGroup(pnlTotalResultadoNaoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlTotalResultadoNaoTributavelLayout.createSequentialGroup().addContainerGap().addGroup(pnlTotalResultadoNaoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblTotalResultadoNaoTributavel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(edtTotalResultadoNaoTributavel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        edtTotalResultadoNaoTributavel.getAccessibleContext().setAccessibleName("Resultado não tributável - (R$)");
        GroupLayout pnlApuracaoResultadoNaoTributavelLayout = new GroupLayout (pnlApuracaoResultadoNaoTributavel);
        pnlApuracaoResultadoNaoTributavel.setLayout (pnlApuracaoResultadoNaoTributavelLayout);
        // Both labels share one stretching column, and both 135-pixel fields align to the trailing
        // edge of a second column. The total box spans the full width below them.
        pnlApuracaoResultadoNaoTributavelLayout.setHorizontalGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlApuracaoResultadoNaoTributavelLayout.createSequentialGroup().addContainerGap().addGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlApuracaoResultadoNaoTributavelLayout.createSequentialGroup().addGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblReceitasProdutosEntregues, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblAdiantamentosRecebidos, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(edtAdiantamentosRecebidos, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(edtReceitasProdutosEntregues, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE))).addComponent(pnlTotalResultadoNaoTributavel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // The first label is held at a fixed 21-pixel height, while the HTML label below it may
        // grow. The trailing container gap takes any leftover height under the total box.
        pnlApuracaoResultadoNaoTributavelLayout.setVerticalGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlApuracaoResultadoNaoTributavelLayout.createSequentialGroup().addGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(edtAdiantamentosRecebidos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(lblAdiantamentosRecebidos, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlApuracaoResultadoNaoTributavelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblReceitasProdutosEntregues, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(edtReceitasProdutosEntregues, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlTotalResultadoNaoTributavel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The accessible names are built from the same year constants as the visible labels.
        edtAdiantamentosRecebidos.getAccessibleContext().setAccessibleName("Adiantamento(s) recebido(s) em " + ConstantesGlobais.ANO_BASE + " por conta de venda para entrega futura");
        edtReceitasProdutosEntregues.getAccessibleContext().setAccessibleName("Adiantamento(s) recebido(s) até " + ConstantesGlobais.ANO_BASE_ANTERIOR + " a ser(em) informado(s) como receita(s) de produto(s) entregue(s) em " + ConstantesGlobais.ANO_BASE + " - (R$)");
        // pnlPrincipal stacks the four sections in a single stretching column. Each section spans
        // the full width.
        GroupLayout pnlPrincipalLayout = new GroupLayout(pnlPrincipal);
        pnlPrincipal.setLayout(pnlPrincipalLayout);
        pnlPrincipalLayout.setHorizontalGroup(pnlPrincipalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlPrincipalLayout.createSequentialGroup().addContainerGap().addGroup(pnlPrincipalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(pnlApuracaoResultadoTributavel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(pnlInformacaoExercicioAnterior, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(pnlInformacaoExercicioSeguinte, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(pnlApuracaoResultadoNaoTributavel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // The vertical order is previous year, taxable calculation, next year, then non-taxable.
        // Each section keeps its preferred height, and the final gap absorbs extra space.
        pnlPrincipalLayout.setVerticalGroup(pnlPrincipalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlPrincipalLayout.createSequentialGroup().addContainerGap().addComponent(pnlInformacaoExercicioAnterior, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlApuracaoResultadoTributavel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlInformacaoExercicioSeguinte, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlApuracaoResultadoNaoTributavel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // This panel holds only pnlPrincipal, with container gaps on all four sides. Those gaps
        // show the grey background as a margin.
        GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(pnlPrincipal, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(pnlPrincipal, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
    }//GEN-END:initComponents

    /**
     * Fires on each activation of the 20% option, including when it is already selected.
     */
    private void rdbFormaApuracaoLimiteVintePorCentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbFormaApuracaoLimiteVintePorCentoActionPerformed
        // The warning is looked up by this key through GuiUtil.mostrarAviso. The text shown lives
        // wherever GuiUtil resolves its keys.
        GuiUtil.mostrarAviso("ar_apuracao_resultado_limite_20_perda_direito");
    }//GEN-LAST:event_rdbFormaApuracaoLimiteVintePorCentoActionPerformed

    /**
     * This skips validation when focus goes directly to the other radio, so moving between the two
     * options does not validate halfway through. If focus moves to another window,
     * getOppositeComponent can return null, which differs from the sibling, so validation runs.
     */
    private void rdbFormaApuracaoLimiteVintePorCentoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_rdbFormaApuracaoLimiteVintePorCentoFocusLost
        if (evt.getOppositeComponent() != this.rdbFormaApuracaoResultado) {
            // chamaValidacao runs on the group as a whole, not on this item, so a single check
            // covers the group's bound value whichever option is selected.
            this.groupOpcaoFormaApuracao.chamaValidacao();
        }
    }//GEN-LAST:event_rdbFormaApuracaoLimiteVintePorCentoFocusLost

    /**
     * The mirror check for the "Pelo resultado" option. Validation runs whenever focus goes
     * anywhere other than the 20% item, null included.
     */
    private void rdbFormaApuracaoResultadoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_rdbFormaApuracaoResultadoFocusLost
        if (evt.getOppositeComponent() != this.rdbFormaApuracaoLimiteVintePorCento) {
            this.groupOpcaoFormaApuracao.chamaValidacao();
        }
    }//GEN-LAST:event_rdbFormaApuracaoResultadoFocusLost
    /**
     * Asks the facade singleton for the open declaration's identifier and returns its isAjuste
     * flag. It is called twice during initComponents, so a declaration must already be open when
     * the panel is built.
     */
    private boolean isAjuste() {
        return IRPFFacade.getInstancia().getIdDeclaracaoAberto().isAjuste();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private serpro.ppgd.gui.xbeans.JButtonMensagem btnMensagemOpcaoFormaApuracao;
    /**
     * Input for advances received in the base year. Its binding is set in initComponents, and no
     * other method here touches it.
     */
    private serpro.ppgd.gui.xbeans.JEditValor edtAdiantamentosRecebidos;
    private serpro.ppgd.gui.xbeans.JEditValor edtCompensacaoPrejuizosExerciciosAnteriores;
    private serpro.ppgd.gui.xbeans.JEditValor edtOpcaoLimite;
    private serpro.ppgd.gui.xbeans.JEditValor edtReceitasProdutosEntregues;
    private serpro.ppgd.gui.xbeans.JEditValor edtResultadoTotalDolar;
    /**
     * The real-value total field. Its accessible name depends on isAjuste at build time.
     */
    private serpro.ppgd.gui.xbeans.JEditValor edtResultadoTotalReal;
    private serpro.ppgd.gui.xbeans.JEditValor edtSaldoPrejuizoCompensarExercicioSeguinte;
    /**
     * The previous-year loss balance field, placed in the first section of the tab.
     */
    private serpro.ppgd.gui.xbeans.JEditValor edtSaldoPrejuizoCompensarExerciciosAnteriores;
    private serpro.ppgd.irpf.gui.componente.JEditValorTotal edtTotalResultadoNaoTributavel;
    /**
     * The taxable result total. It is a JEditValorTotal placed in the light blue box at the foot
     * of the taxable section.
     */
    private serpro.ppgd.irpf.gui.componente.JEditValorTotal edtTotalResultadoTributavel;
    /**
     * Radio group bound to opcaoFormaApuracao. It holds two laid-out options plus the "0" option
     * registered later by PPGDRadioItemVazio, and it is the target of chamaValidacao.
     */
    private serpro.ppgd.gui.xbeans.JButtonGroupPanel groupOpcaoFormaApuracao;
    private javax.swing.JLabel lblAdiantamentosRecebidos;
    private javax.swing.JLabel lblCompensacaoPrejuizosExerciciosAnteriores;
    private javax.swing.JLabel lblOpcaoFormaApuracao;
    private javax.swing.JLabel lblOpcaoLimite;
    private javax.swing.JLabel lblReceitasProdutosEntregues;
    private javax.swing.JLabel lblResultadoTotalDolar;
    private javax.swing.JLabel lblResultadoTotalReal;
    private javax.swing.JLabel lblSaldoPrejuizoCompensarExercicioSeguinte;
    private javax.swing.JLabel lblSaldoPrejuizoCompensarExerciciosAnteriores;
    private javax.swing.JLabel lblTotalResultadoNaoTributavel;
    private javax.swing.JLabel lblTotalResultadoTributavel;
    private javax.swing.JPanel pnlApuracaoResultadoNaoTributavel;
    private javax.swing.JPanel pnlApuracaoResultadoTributavel;
    /**
     * An empty spacer panel used only by the taxable section's layout to size the message column.
     */
    private javax.swing.JPanel pnlFake;
    private javax.swing.JPanel pnlInformacaoExercicioAnterior;
    private javax.swing.JPanel pnlInformacaoExercicioSeguinte;
    private javax.swing.JPanel pnlPrincipal;
    private javax.swing.JPanel pnlTotalResultadoNaoTributavel;
    private javax.swing.JPanel pnlTotalResultadoTributavel;
    /**
     * The "1" option. It is the only item with an action listener, and each radio item's focus
     * handler compares against the other item.
     */
    private serpro.ppgd.gui.xbeans.PPGDRadioItem rdbFormaApuracaoLimiteVintePorCento;
    /**
     * The "2" option, with a focus listener and no action listener.
     */
    private serpro.ppgd.gui.xbeans.PPGDRadioItem rdbFormaApuracaoResultado;
    // End of variables declaration//GEN-END:variables

	public String getNomeAba() {
		// Returns the constant "Exterior", the same value as NOME_ABA.
		return NOME_ABA;
	}
	
    /**
     * Returns the next-exercise loss balance field, which sits in the third section, rather than
     * the first field of the tab.
     */
    @Override
    public javax.swing.JComponent getDefaultFocus() {
        return edtSaldoPrejuizoCompensarExercicioSeguinte;
    }	
	
}
