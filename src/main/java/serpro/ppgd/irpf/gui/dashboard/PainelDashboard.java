/*
 * Builds the start tab of the tax declaration program. The tab has a grid of forms, a column of
 * action shortcuts, and a box that shows the tax to refund or to pay, with the matching banking
 * sub-panel beside it. The constructor lays out the components, registers an observer on the
 * declaration's refund value and fills the action column. Each time the tab is shown, preExibir
 * swaps in fresh banking sub-panels, recomputes the tax box and refreshes the grid. The tax box
 * state is decided only in atualizaImpostoPagarRestituir, which both preExibir and the observer
 * call.
 */
package serpro.ppgd.irpf.gui.dashboard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import serpro.ppgd.app.acoes.GravarCopiaSegurancaAction;
import serpro.ppgd.app.acoes.ImportarInformeRendimentosAction;
import serpro.ppgd.app.acoes.ImprimirDarfCodBarrasAction;
import serpro.ppgd.app.acoes.ImprimirDeclaracaoAction;
import serpro.ppgd.app.acoes.VerificarPendenciasAction;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.componente.JDegradePanel;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.dashboard.fichas.ScrollGridFichas;
import serpro.ppgd.irpf.gui.resumo.SubPainelDadosBancarios;
import serpro.ppgd.irpf.gui.resumo.SubPainelParcelamentoInfoBancarias;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Observador;

public class PainelDashboard extends PainelDemonstrativoAb
{
    /**
     * Component A of the flip panel, shown when there is a balance to pay; preExibir replaces it
     * on every display, so an earlier instance is no longer the one on screen.
     */
    private SubPainelParcelamentoInfoBancarias subPainelParcelamentoInfoBancarias;
    /**
     * Component B of the flip panel, shown when there is a refund; preExibir replaces it and then
     * hands the new instance the current declaration.
     */
    private SubPainelDadosBancarios subPainelDadosBancarios;
    private JEditValor edtValor;
    /**
     * Holds the two banking sub-panels and shows one at a time: A when there is tax to pay, B when
     * there is a refund.
     */
    private JFlipComponentes flipParcelamentoInfoBancarias;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JLabel lblImpostoPagarRestituir;
    private JLabel lblValor;
    private JPanel pnlAcoes;
    private JPanel pnlImposto;
    private JPanel pnlImpostoPagarRestituir;
    /**
     * Gradient background behind the value field.
     */
    private JDegradePanel pnlValor;
    /**
     * Grid of forms; preExibir refreshes it and it receives the initial focus.
     */
    private ScrollGridFichas scrollPanelGrid;

    public PainelDashboard()
    {
        // The sub-panels must exist before initComponents runs, because it plugs them into the
        // flip panel as its two components.
        subPainelParcelamentoInfoBancarias = new SubPainelParcelamentoInfoBancarias();
        subPainelDadosBancarios = new SubPainelDadosBancarios();
        initComponents();
        // The editor font can only be set after initComponents has created edtValor.
        edtValor.getComponenteEditor().setFont(FontesUtil.FONTE_TITULO_NORMAL);
        // Reaches the declaration through the facade singleton, so a declaration must already be
        // available when this panel is built, as the accessible-name logic in initComponents also
        // requires.
        adicionarObservadores();
        JTaskAction task = null;
        // Each of the five shortcuts is added with opaque off, so the white pnlAcoes background
        // shows through, and is followed by an 8-pixel vertical gap; only this first one passes
        // the extra true argument.
        task = new JTaskAction("Verificar Avisos e Erros", new VerificarPendenciasAction(), GuiUtil.getImage("/icones/png20px/MN_verificar.png"), true);
        task.setOpaque(false);
        pnlAcoes.add(task);
        pnlAcoes.add(Box.createRigidArea(new Dimension(0, 8)));
        task = new JTaskAction("Imprimir Declara\347\343o", new ImprimirDeclaracaoAction(), GuiUtil.getImage("/icones/png20px/IM_decl.png"));
        task.setOpaque(false);
        pnlAcoes.add(task);
        pnlAcoes.add(Box.createRigidArea(new Dimension(0, 8)));
        task = new JTaskAction("Imprimir Darf", new ImprimirDarfCodBarrasAction(), GuiUtil.getImage("/icones/png20px/IM_darf_cb.png"));
        task.setOpaque(false);
        pnlAcoes.add(task);
        pnlAcoes.add(Box.createRigidArea(new Dimension(0, 8)));
        task = new JTaskAction("Gravar C\363pia", new GravarCopiaSegurancaAction(), GuiUtil.getImage("/icones/png20px/MN_gravar.png"));
        task.setOpaque(false);
        pnlAcoes.add(task);
        pnlAcoes.add(Box.createRigidArea(new Dimension(0, 8)));
        task = new JTaskAction("Importar Assistida", new ImportarInformeRendimentosAction(), GuiUtil.getImage("/icones/png20px/MN_import.png"));
        task.setOpaque(false);
        pnlAcoes.add(task);
        pnlAcoes.add(Box.createRigidArea(new Dimension(0, 8)));
    }

    private void adicionarObservadores()
    {
        // The observer watches only the refund value. When that value changes, the tax box is
        // recomputed at once, and if this tab is the one on screen, preExibir also runs to rebuild
        // the sub-panels and refresh the grid. repaint and revalidate then redraw and re-layout,
        // since the tax box may have been shown or hidden.
        IRPFFacade.getInstancia().getDeclaracao().getResumo().getCalculoImposto().getImpostoRestituir().addObservador(new Observador() {

            public void notifica(Object objetoObservado, String nomePropriedade, Object valorAntigo, Object valorNovo)
            {
                PainelDashboard.this.atualizaImpostoPagarRestituir();
                if(ControladorGui.getPainelAtualmenteExibido() == PainelDashboard.this)
                    PainelDashboard.this.preExibir();
                PainelDashboard.this.repaint();
                PainelDashboard.this.revalidate();
            }
        }
);
    }

    /**
     * Configures whichever sub-panel object the field holds at the time of the call, so it must
     * run after preExibir has created the new instance.
     */
    private void configurarSubPainelDadosBancarios()
    {
        DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
        subPainelDadosBancarios.setDeclaracao(dec);
        subPainelDadosBancarios.configurarComponentes();
    }

    @Override
    public void preExibir()
    {
        // New instances are created on each display. The flip panel must be repointed at them
        // before atualizaImpostoPagarRestituir picks A or B. The banking sub-panel is configured
        // last, so the new instance, not the discarded one, gets the declaration.
        subPainelParcelamentoInfoBancarias = new SubPainelParcelamentoInfoBancarias();
        subPainelDadosBancarios = new SubPainelDadosBancarios();
        flipParcelamentoInfoBancarias.setComponenteA(subPainelParcelamentoInfoBancarias);
        flipParcelamentoInfoBancarias.setComponenteB(subPainelDadosBancarios);
        atualizaImpostoPagarRestituir();
        scrollPanelGrid.atualizar();
        configurarSubPainelDadosBancarios();
    }

    /**
     * Help topic key for this tab.
     */
    @Override
    public String getHelpID()
    {
        return "Fichas da Declara\347\343o/Aba In\355cio";
    }

    /**
     * Sets the tax box state from two values of the declaration's tax calculation, each compared
     * against a decimal string that uses a comma separator.
     */
    private void atualizaImpostoPagarRestituir()
    {
        DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
        // A positive refund takes precedence; the balance to pay is checked only otherwise. With a
        // refund of 150,00 the label reads "Imposto a Restituir" and flip component B is shown.
        // With a refund of 0,00 and a balance of 80,00 it reads "Imposto a Pagar" and component A
        // is shown. When both are 0,00, the label, the value box and the flip panel are all
        // hidden.
        if(dec.getResumo().getCalculoImposto().getImpostoRestituir().comparacao(">", "0,00"))
        {
            lblImpostoPagarRestituir.setVisible(true);
            pnlImposto.setVisible(true);
            flipParcelamentoInfoBancarias.setVisible(true);
            lblImpostoPagarRestituir.setText("Imposto a Restituir");
            edtValor.setInformacao(dec.getResumo().getCalculoImposto().getImpostoRestituir());
            flipParcelamentoInfoBancarias.exibeComponenteB();
        } else
        if(dec.getResumo().getCalculoImposto().getSaldoImpostoPagar().comparacao(">", "0,00"))
        {
            lblImpostoPagarRestituir.setVisible(true);
            pnlImposto.setVisible(true);
            flipParcelamentoInfoBancarias.setVisible(true);
            lblImpostoPagarRestituir.setText("Imposto a Pagar");
            edtValor.setInformacao(dec.getResumo().getCalculoImposto().getSaldoImpostoPagar());
            flipParcelamentoInfoBancarias.exibeComponenteA();
        } else
        {
            // Only visibility changes here, so the value field keeps whatever value it was last
            // given.
            lblImpostoPagarRestituir.setVisible(false);
            pnlImposto.setVisible(false);
            flipParcelamentoInfoBancarias.setVisible(false);
        }
    }

    @Override
    public String getTituloPainel()
    {
        return "In\355cio";
    }

    @Override
    public ImageIcon getImagemTitulo()
    {
        return GuiUtil.getImage("/icones/png40px/DE_rfb.png");
    }

    @Override
    public boolean isTelaComFavoritos()
    {
        return false;
    }

    /**
     * Initial keyboard focus goes to the forms grid.
     */
    @Override
    public JComponent getDefaultFocus()
    {
        return scrollPanelGrid;
    }

    /**
     * Builds and lays out every component. In the GroupLayout calls, the Swing constants are -1
     * for default size, -2 for preferred size and 32767 for an unlimited maximum.
     */
    private void initComponents()
    {
        jLabel1 = new JLabel();
        scrollPanelGrid = new ScrollGridFichas();
        jScrollPane1 = new JScrollPane();
        pnlAcoes = new JPanel();
        jLabel2 = new JLabel();
        lblImpostoPagarRestituir = new JLabel();
        pnlImpostoPagarRestituir = new JPanel();
        pnlImposto = new JPanel();
        lblValor = new JLabel();
        pnlValor = new JDegradePanel();
        edtValor = new JEditValor();
        flipParcelamentoInfoBancarias = new JFlipComponentes();
        jLabel1.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        jLabel1.setForeground(new Color(0, 74, 106));
        jLabel1.setText("Identificamos que estas podem ser as fichas mais relevantes para voc\352. Caso necessite de outras, utilize o menu \340 esquerda.");
        pnlAcoes.setBackground(new Color(255, 255, 255));
        pnlAcoes.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        // Axis 1 is BoxLayout.Y_AXIS, so the shortcuts stack top to bottom inside the scroll pane.
        pnlAcoes.setLayout(new BoxLayout(pnlAcoes, 1));
        jScrollPane1.setViewportView(pnlAcoes);
        jLabel2.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        jLabel2.setForeground(new Color(0, 74, 106));
        jLabel2.setText("A\347\365es");
        lblImpostoPagarRestituir.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblImpostoPagarRestituir.setForeground(new Color(0, 74, 106));
        lblImpostoPagarRestituir.setText("Imposto a Pagar");
        pnlImpostoPagarRestituir.setBackground(new Color(255, 255, 255));
        pnlImpostoPagarRestituir.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        pnlImposto.setBackground(new Color(255, 255, 255));
        lblValor.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblValor.setForeground(new Color(0, 74, 106));
        lblValor.setText("Valor");
        pnlValor.setBackground(new Color(212, 231, 233));
        pnlValor.setCorFinal(new Color(203, 224, 243));
        pnlValor.setCorInicial(new Color(180, 200, 222));
        // The gradient runs straight up the middle of the 264-pixel-wide panel, from the start
        // color at y 100 to the end color at y 0.
        pnlValor.setPontoFimDegrade(new Point(132, 0));
        pnlValor.setPontoInicioDegrade(new Point(132, 100));
        pnlValor.setPreferredSize(new Dimension(264, 100));
        GroupLayout pnlValorLayout = new GroupLayout(pnlValor);
        pnlValor.setLayout(pnlValorLayout);
        // Trailing alignment with a stretchable leading gap of at least 31 pushes the value field,
        // fixed at its preferred 221 pixels, toward the right edge.
        pnlValorLayout.setHorizontalGroup(pnlValorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlValorLayout.createSequentialGroup().addContainerGap(31, 32767).addComponent(edtValor, -2, 221, -2).addContainerGap()));
        // A fixed 36-pixel gap sits above the field; the gap below starts at 29 and may grow.
        pnlValorLayout.setVerticalGroup(pnlValorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlValorLayout.createSequentialGroup().addGap(36, 36, 36).addComponent(edtValor, -2, -1, -2).addContainerGap(29, 32767)));
        // The accessible name is chosen once, when the components are built, from the refund value
        // at that moment; atualizaImpostoPagarRestituir changes the visible label text but not
        // this name.
        edtValor.getAccessibleContext().setAccessibleName(IRPFFacade.getInstancia().getDeclaracao().getResumo().getCalculoImposto().getImpostoRestituir().comparacao(">", "0,00") ? "Imposto a Restituir" : "Imposto a Pagar");
        GroupLayout pnlImpostoLayout = new GroupLayout(pnlImposto);
        pnlImposto.setLayout(pnlImpostoLayout);
        pnlImpostoLayout.setHorizontalGroup(pnlImpostoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlImpostoLayout.createSequentialGroup().addContainerGap().addGroup(pnlImpostoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(pnlValor, -1, -1, 32767).addComponent(lblValor)).addContainerGap()));
        pnlImpostoLayout.setVerticalGroup(pnlImpostoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlImpostoLayout.createSequentialGroup().addGap(28, 28, 28).addComponent(lblValor).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlValor, -2, -1, -2).addContainerGap(22, 32767)));
        flipParcelamentoInfoBancarias.setComponenteA(subPainelParcelamentoInfoBancarias);
        flipParcelamentoInfoBancarias.setComponenteB(subPainelDadosBancarios);
        GroupLayout pnlImpostoPagarRestituirLayout = new GroupLayout(pnlImpostoPagarRestituir);
        pnlImpostoPagarRestituir.setLayout(pnlImpostoPagarRestituirLayout);
        // The tax value box keeps its preferred width, and the flip panel takes the remaining
        // space, preferring 427 pixels.
        pnlImpostoPagarRestituirLayout.setHorizontalGroup(pnlImpostoPagarRestituirLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pnlImpostoPagarRestituirLayout.createSequentialGroup().addComponent(pnlImposto, -2, -1, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(flipParcelamentoInfoBancarias, -1, 427, 32767)));
        pnlImpostoPagarRestituirLayout.setVerticalGroup(pnlImpostoPagarRestituirLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(pnlImposto, -2, -1, -2).addComponent(flipParcelamentoInfoBancarias, -1, -1, 32767));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the forms grid and the intro text share one column, beside the action
        // title and the shortcut list, which prefers 119 pixels. The tax label and box sit below
        // at their own widths, with free space to their right.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(scrollPanelGrid, -1, -1, 32767).addComponent(jLabel1, -1, -1, 32767)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabel2).addGap(0, 0, 32767)).addComponent(jScrollPane1, -1, 119, 32767))).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(lblImpostoPagarRestituir).addComponent(pnlImpostoPagarRestituir, -2, -1, -2)).addGap(0, 0, 32767))).addContainerGap()));
        // Vertically, the two titles align on their baseline, the grid and the shortcut list share
        // the next row, and the tax label and box follow, with at least 49 pixels left below.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(jLabel2)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(jScrollPane1).addComponent(scrollPanelGrid, -1, -1, 32767)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblImpostoPagarRestituir).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlImpostoPagarRestituir, -2, -1, -2).addContainerGap(49, 32767)));
    }
}
