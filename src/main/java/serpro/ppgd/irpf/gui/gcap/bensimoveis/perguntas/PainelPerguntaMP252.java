/*
 * Builds the Swing panel for a capital-gains exemption on the sale of a residential property:
 * several lines of explanatory text, a main answer field, an optional second answer field with a
 * value field, and a follow-up question with a date field. The constructor calls initComponents,
 * which creates every component, sets its text and nests three inner panels inside the main
 * GroupLayout. The constructor then recolours one editor. Callers reach the editors through the
 * getters to bind or read them, and can show or hide groups through habilitarPerguntaMP252Parte2
 * and the exposed follow-up panel.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.perguntas;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gui.componente.JCustomPanel;
import serpro.ppgd.irpf.gui.componente.JEditLabel;
import serpro.ppgd.irpf.gui.gcap.GCAPLabelInfo;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Panel that only builds and lays out components; it holds no data of its own, and any values live
 * in the editor components that the getters hand out.
 */
public class PainelPerguntaMP252 extends JCustomPanel {
	/**
	 * Fixed serial version, so the serialized form of the panel does not change between builds as
	 * long as its fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Date editor for the first sale. It sits inside panelDataAlienacaoAnterior, below a caption
	 * that marks it with a red asterisk.
	 */
	private JEditData edtDataAlienacaoAnterior;
	/**
	 * Answer field for the multi-property question. It sits in panelPerguntaAlienacaoAnterior
	 * above the date panel.
	 */
	private JEditAlfa edtFlagPerguntaMP252Anterior;
	/**
	 * Main answer field. Its only description is the accessible name set at the end of
	 * initComponents, and it is laid out at a fixed width of 750.
	 */
	private JEditAlfa edtFlagValorReaplicadoMP252;
	/**
	 * Second answer field, shown under the labelValorReaplicacaoMP252Parte2 heading.
	 * habilitarPerguntaMP252Parte2 switches its visibility.
	 */
	private JEditAlfa edtFlagValorReaplicadoMP252Parte2;
	/**
	 * Value editor, wrapped in panelValorReaplicadoMP252 under the caption
	 * labelValorReaplicacaoMP253.
	 */
	private JEditValor edtValorReaplicacaoMP252;
	/**
	 * Info marker placed beside the date caption. Its message is looked up by key from
	 * MensagemUtil.
	 */
	private GCAPLabelInfo infoDataPrimeiraAlienacao;
	private JEditLabel labelOutroImovel180Dias;
	private JEditLabel labelOutroImovel180Dias1;
	private JEditLabel labelValorReaplicacaoMP252;
	private JEditLabel labelValorReaplicacaoMP252Parte2;
	/**
	 * The numeric suffixes of these text labels do not follow on-screen order. Only the vertical
	 * group in initComponents decides where each label appears.
	 */
	private JEditLabel labelValorReaplicacaoMP252_10;
	private JEditLabel labelValorReaplicacaoMP252_11;
	private JEditLabel labelValorReaplicacaoMP252_12;
	private JEditLabel labelValorReaplicacaoMP252_13;
	private JEditLabel labelValorReaplicacaoMP252_14;
	private JEditLabel labelValorReaplicacaoMP252_15;
	private JEditLabel labelValorReaplicacaoMP252_2;
	private JEditLabel labelValorReaplicacaoMP252_5;
	private JEditLabel labelValorReaplicacaoMP252_6;
	private JEditLabel labelValorReaplicacaoMP252_7;
	private JEditLabel labelValorReaplicacaoMP252_7_2;
	private JEditLabel labelValorReaplicacaoMP252_8;
	private JEditLabel labelValorReaplicacaoMP252_9;
	/**
	 * Despite its suffix, this label is the caption of the value editor inside
	 * panelValorReaplicadoMP252.
	 */
	private JEditLabel labelValorReaplicacaoMP253;
	private JLabel lblDataAlienacao;
	/**
	 * Inner panels group related components so each group can be laid out, and for
	 * panelPerguntaAlienacaoAnterior shown or hidden, as one unit.
	 */
	private JPanel panelDataAlienacaoAnterior;
	private JPanel panelPerguntaAlienacaoAnterior;
	private JPanel panelValorReaplicadoMP252;
	
	/**
	 * Construtor
	 */
	public PainelPerguntaMP252() {
		// Must run first: every field is null until initComponents creates it, so the next line
		// would throw a NullPointerException if the order were swapped.
		initComponents();
		// Only this editor gets a white background, matching the white set on the panel itself;
		// the other editors keep their defaults.
		this.edtFlagValorReaplicadoMP252.setBackground(Color.WHITE);
	}

	/**
	 * Returns the live instance created in initComponents, so listeners or bindings a caller
	 * attaches act on the component that is actually on screen.
	 */
	public JEditAlfa getEdtFlagValorReaplicadoMP252() {
		return edtFlagValorReaplicadoMP252;
	}

	public JEditAlfa getEdtFlagValorReaplicadoMP252Parte2() {
		return edtFlagValorReaplicadoMP252Parte2;
	}

	public JEditValor getEdtValorReaplicacaoMP252() {
		return edtValorReaplicacaoMP252;
	}

	public JEditAlfa getEdtFlagPerguntaMP252Anterior() {
		return edtFlagPerguntaMP252Anterior;
	}

	public JEditData getEdtDataAlienacaoAnterior() {
		return edtDataAlienacaoAnterior;
	}

	/**
	 * Exposes the whole follow-up block (question text, answer field and date panel), so a caller
	 * can show or hide it as one unit.
	 */
	public JPanel getPanelPerguntaAlienacaoAnterior() {
		return panelPerguntaAlienacaoAnterior;
	}

	/**
	 * Builds the components in three stages: create all of them, then configure the inner panels
	 * from the inside out (value panel, date panel, then the question panel that contains the date
	 * panel), and finally lay out the main panel. Each inner panel must have its layout before it
	 * is added to the outer one.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        panelValorReaplicadoMP252 = new JPanel();
        edtValorReaplicacaoMP252 = new JEditValor();
        labelValorReaplicacaoMP253 = new JEditLabel();
        edtFlagValorReaplicadoMP252 = new JEditAlfa();
        panelPerguntaAlienacaoAnterior = new JPanel();
        labelOutroImovel180Dias = new JEditLabel();
        labelOutroImovel180Dias1 = new JEditLabel();
        edtFlagPerguntaMP252Anterior = new JEditAlfa();
        panelDataAlienacaoAnterior = new JPanel();
        lblDataAlienacao = new JLabel();
        edtDataAlienacaoAnterior = new JEditData();
        infoDataPrimeiraAlienacao = new GCAPLabelInfo();
        labelValorReaplicacaoMP252_6 = new JEditLabel();
        labelValorReaplicacaoMP252_12 = new JEditLabel();
        labelValorReaplicacaoMP252_7 = new JEditLabel();
        labelValorReaplicacaoMP252_13 = new JEditLabel();
        labelValorReaplicacaoMP252_8 = new JEditLabel();
        labelValorReaplicacaoMP252_14 = new JEditLabel();
        labelValorReaplicacaoMP252_15 = new JEditLabel();
        labelValorReaplicacaoMP252 = new JEditLabel();
        labelValorReaplicacaoMP252_7_2 = new JEditLabel();
        labelValorReaplicacaoMP252_9 = new JEditLabel();
        labelValorReaplicacaoMP252_2 = new JEditLabel();
        labelValorReaplicacaoMP252_10 = new JEditLabel();
        labelValorReaplicacaoMP252_5 = new JEditLabel();
        labelValorReaplicacaoMP252_11 = new JEditLabel();
        labelValorReaplicacaoMP252Parte2 = new JEditLabel();
        edtFlagValorReaplicadoMP252Parte2 = new JEditAlfa();

        // White background on the panel itself; the inner panels set opaque to false so this white
        // shows through them.
        setBackground(new Color(255, 255, 255));

        // A 1-pixel empty border plus transparency lets the value block blend into the white panel
        // while keeping a small inset.
        panelValorReaplicadoMP252.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        panelValorReaplicadoMP252.setOpaque(false);

        labelValorReaplicacaoMP253.setText("Valor da Aplica\u00e7\u00e3o - R$");
        // Passes the value editor to its caption through setCampoAssociado, tying the caption to
        // that field.
        labelValorReaplicacaoMP253.setCampoAssociado(edtValorReaplicacaoMP252);

        // Value block: caption (237 wide) stacked above the editor (126 wide), both left-aligned.
        // A trailing container gap soaks up any extra width, so neither one stretches.
        GroupLayout panelValorReaplicadoMP252Layout = new GroupLayout(panelValorReaplicadoMP252);
        panelValorReaplicadoMP252.setLayout(panelValorReaplicadoMP252Layout);
        panelValorReaplicadoMP252Layout.setHorizontalGroup(
            panelValorReaplicadoMP252Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelValorReaplicadoMP252Layout.createSequentialGroup()
                .addGroup(panelValorReaplicadoMP252Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelValorReaplicacaoMP253, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtValorReaplicacaoMP252, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelValorReaplicadoMP252Layout.setVerticalGroup(
            panelValorReaplicadoMP252Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelValorReaplicadoMP252Layout.createSequentialGroup()
                .addComponent(labelValorReaplicacaoMP253, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtValorReaplicacaoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Gives the value editor an accessible name, because its caption is a separate component;
        // the accessible description is set to an empty string.
        edtValorReaplicacaoMP252.getAccessibleContext().setAccessibleName("Valor da Aplica\u00e7\u00e3o");
        edtValorReaplicacaoMP252.getAccessibleContext().setAccessibleDescription("");

        // Unlike the other inner panels, the question panel gets no border at all, so its content
        // lines up flush with the main column.
        panelPerguntaAlienacaoAnterior.setBorder(null);

        labelOutroImovel180Dias.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // The question text is split over this label and labelOutroImovel180Dias1; the vertical
        // group stacks them with a zero gap so they read as one paragraph.
        labelOutroImovel180Dias.setText("A isen\u00e7\u00e3o est\u00e1 sendo utilizada na venda de mais de um im\u00f3vel?");

        labelOutroImovel180Dias1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelOutroImovel180Dias1.setText("As aliena\u00e7\u00f5es devem ocorrer no per\u00edodo de 180 dias contados da primeira opera\u00e7\u00e3o.");

        panelDataAlienacaoAnterior.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        panelDataAlienacaoAnterior.setOpaque(false);

        // The text starts with html so Swing renders it as HTML, which lets a red asterisk follow
        // the caption.
        lblDataAlienacao.setText("<html>Data da primeira aliena\u00e7\u00e3o <font color=red>*</font></html>");

        // The info message text comes from MensagemUtil by the key infoDataPrimeiraAlienacao
        // rather than being written here.
        infoDataPrimeiraAlienacao.setMensagem(MensagemUtil.getMensagem("infoDataPrimeiraAlienacao"));

        // Date block: caption and info marker on one row, with the date editor (141 wide) below. A
        // trailing gap that can shrink to 0 or grow without limit, preferring 35, absorbs spare
        // width.
        GroupLayout panelDataAlienacaoAnteriorLayout = new GroupLayout(panelDataAlienacaoAnterior);
        panelDataAlienacaoAnterior.setLayout(panelDataAlienacaoAnteriorLayout);
        panelDataAlienacaoAnteriorLayout.setHorizontalGroup(
            panelDataAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelDataAlienacaoAnteriorLayout.createSequentialGroup()
                .addGroup(panelDataAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(edtDataAlienacaoAnterior, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelDataAlienacaoAnteriorLayout.createSequentialGroup()
                        .addComponent(lblDataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(infoDataPrimeiraAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 35, Short.MAX_VALUE))
        );
        // A flexible top gap (0 up to no limit) inside a trailing-aligned group pushes the caption
        // row and the editor to the bottom when the block is given more height than it needs.
        panelDataAlienacaoAnteriorLayout.setVerticalGroup(
            panelDataAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelDataAlienacaoAnteriorLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(panelDataAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(lblDataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(infoDataPrimeiraAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtDataAlienacaoAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Horizontally, the answer field and the date panel stay left-aligned at preferred size,
        // while both text lines can stretch to the full width so the long sentences are not
        // clipped.
        GroupLayout panelPerguntaAlienacaoAnteriorLayout = new GroupLayout(panelPerguntaAlienacaoAnterior);
        panelPerguntaAlienacaoAnterior.setLayout(panelPerguntaAlienacaoAnteriorLayout);
        panelPerguntaAlienacaoAnteriorLayout.setHorizontalGroup(
            panelPerguntaAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelPerguntaAlienacaoAnteriorLayout.createSequentialGroup()
                .addGroup(panelPerguntaAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(edtFlagPerguntaMP252Anterior, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelDataAlienacaoAnterior, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(panelPerguntaAlienacaoAnteriorLayout.createSequentialGroup()
                .addComponent(labelOutroImovel180Dias, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(labelOutroImovel180Dias1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertical order: the two text lines with no gap between them, an unrelated gap, the
        // answer field, another unrelated gap, then the date block.
        panelPerguntaAlienacaoAnteriorLayout.setVerticalGroup(
            panelPerguntaAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelPerguntaAlienacaoAnteriorLayout.createSequentialGroup()
                .addComponent(labelOutroImovel180Dias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(labelOutroImovel180Dias1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(edtFlagPerguntaMP252Anterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelDataAlienacaoAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Each line of the explanation is its own label with the same 1-pixel empty border.
        // Sentences run across labels, so changing the order in the vertical group below would
        // scramble the text.
        labelValorReaplicacaoMP252_6.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_6.setText("- \u00e0 venda ou compra de im\u00f3veis comerciais;");

        labelValorReaplicacaoMP252_12.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_12.setText("- o im\u00f3vel a ser comprado ou a ter seu financiamento quitado precisa ser residencial e localizado no Brasil;");

        labelValorReaplicacaoMP252_7.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_7.setText("- \u00e0 venda ou aquisi\u00e7\u00e3o de terreno;");

        labelValorReaplicacaoMP252_13.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_13.setText("- a quita\u00e7\u00e3o pode ser total ou parcial e o financiamento pode ser a prazo ou \u00e0 presta\u00e7\u00e3o;");

        labelValorReaplicacaoMP252_8.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_8.setText("Para mais informa\u00e7\u00f5es, consulte o Ajuda.");

        labelValorReaplicacaoMP252_14.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_14.setText("- esse benef\u00edcio pode ser utilizado uma vez a cada 5 anos.");

        labelValorReaplicacaoMP252_15.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_15.setText("Indique em que situa\u00e7\u00e3o voc\u00ea se enquadra:");

        labelValorReaplicacaoMP252.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // This line ends mid-sentence; labelValorReaplicacaoMP252_2 finishes it and is stacked
        // directly below with a zero gap.
        labelValorReaplicacaoMP252.setText("A isen\u00e7\u00e3o do imposto sobre a renda sobre o ganho de capital auferido por pessoa f\u00edsica residente no");

        labelValorReaplicacaoMP252_7_2.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_7_2.setText("- \u00e0 aquisi\u00e7\u00e3o somente de vaga de garagem ou de boxe de estacionamento.");

        labelValorReaplicacaoMP252_9.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // The first line of a three-line requirement; labelValorReaplicacaoMP252_10 and
        // labelValorReaplicacaoMP252_11 continue it.
        labelValorReaplicacaoMP252_9.setText("- o alienante, no prazo de 180 (cento e oitenta) dias contado da celebra\u00e7\u00e3o do contrato, deve usar o ");

        labelValorReaplicacaoMP252_2.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_2.setText("Brasil na aliena\u00e7\u00e3o de im\u00f3veis residenciais precisa atender aos seguintes requisitos:");

        labelValorReaplicacaoMP252_10.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // The leading spaces indent this continuation line under the text after the dash above it.
        labelValorReaplicacaoMP252_10.setText("  valor recebido para comprar um ou mais im\u00f3veis residenciais ou para quitar um ou mais financiamentos");

        labelValorReaplicacaoMP252_5.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_5.setText("Observe que a isen\u00e7\u00e3o n\u00e3o se aplica:");

        labelValorReaplicacaoMP252_11.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelValorReaplicacaoMP252_11.setText("  de im\u00f3veis residenciais que j\u00e1 possui.");

        labelValorReaplicacaoMP252Parte2.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // Heading for the second answer field. habilitarPerguntaMP252Parte2 hides or shows it
        // together with that field.
        labelValorReaplicacaoMP252Parte2.setText("Aplica\u00e7\u00e3o na aquisi\u00e7\u00e3o de im\u00f3veis residenciais localizados no Brasil:");

        // The main layout places everything in one left-aligned column inside the panel itself.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the Parte2 heading and the follow-up panel stretch to the full width. All
        // other items keep their preferred size in a nested column, except the value panel (fixed
        // at 170) and the main answer field (fixed at 750). A gap with a minimum of 0 takes up any
        // leftover width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelValorReaplicacaoMP252Parte2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelPerguntaAlienacaoAnterior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelValorReaplicacaoMP252_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_7_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelValorReaplicacaoMP252_15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(edtFlagValorReaplicadoMP252Parte2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(panelValorReaplicadoMP252, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                            .addComponent(edtFlagValorReaplicadoMP252, GroupLayout.PREFERRED_SIZE, 750, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertical order: intro sentence, requirements, exclusions, help line, prompt, main answer
        // field, Parte2 heading and field, value panel, then the follow-up panel. Zero gaps join
        // lines of the same paragraph, RELATED gaps separate paragraphs, and UNRELATED gaps
        // surround the input blocks. The final flexible gap keeps the content at the top when the
        // panel is taller.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(labelValorReaplicacaoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(labelValorReaplicacaoMP252_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelValorReaplicacaoMP252_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(labelValorReaplicacaoMP252_10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(labelValorReaplicacaoMP252_11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(labelValorReaplicacaoMP252_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(labelValorReaplicacaoMP252_13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(labelValorReaplicacaoMP252_14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelValorReaplicacaoMP252_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelValorReaplicacaoMP252_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(labelValorReaplicacaoMP252_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(labelValorReaplicacaoMP252_7_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelValorReaplicacaoMP252_8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelValorReaplicacaoMP252_15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtFlagValorReaplicadoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelValorReaplicacaoMP252Parte2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtFlagValorReaplicadoMP252Parte2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelValorReaplicadoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelPerguntaAlienacaoAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The main answer field has no caption of its own, so the full question goes in its
        // accessible name: whether the sale proceeds were or will be applied to buying a
        // residential property in Brazil within 180 days. The name also says to answer no if this
        // exemption was used in the last five years or is not wanted.
        edtFlagValorReaplicadoMP252.getAccessibleContext().setAccessibleName("O produto da aliena\u00e7\u00e3o foi ou ser\u00e1 aplicado na aquisi\u00e7\u00e3o de im\u00f3vel residencial no Brasil no prazo de cento e oitenta dias, em conformidade com o art. 39 da Lei n\u00ba 11.196, de 2005? (Caso tenha usado a isen\u00e7\u00e3o desta Lei nos \u00faltimos cinco anos ou n\u00e3o deseje utiliz\u00e1-la, responda N\u00c3O)");
    }//GEN-END:initComponents

	/**
	 * Shows or hides the second question and the value entry together. It does not clear their
	 * values, and it does not touch the follow-up panel, which callers control through
	 * getPanelPerguntaAlienacaoAnterior. It can be called any time after construction.
	 */
	public void habilitarPerguntaMP252Parte2(boolean habilitar) {
		labelValorReaplicacaoMP252Parte2.setVisible(habilitar);
		edtFlagValorReaplicadoMP252Parte2.setVisible(habilitar);
		// The value caption and editor are hidden one by one rather than their wrapper panel.
		// Because GroupLayout by default leaves out invisible components, the hidden items take no
		// space, while the empty wrapper stays in the layout.
		labelValorReaplicacaoMP253.setVisible(habilitar);
		edtValorReaplicacaoMP252.setVisible(habilitar);
	}
}
