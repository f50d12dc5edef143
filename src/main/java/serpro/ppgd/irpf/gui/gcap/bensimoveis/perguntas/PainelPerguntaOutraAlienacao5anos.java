/*
 * Shows a yes/no style question about whether another property sale happened in the last five
 * years, with the question text above an answer field that callers reach through the getter. The
 * constructor builds the label and field, lays them out and then sets a white background on both
 * the field and the panel.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.perguntas;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.irpf.gui.componente.JEditLabel;

public class PainelPerguntaOutraAlienacao5anos extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Answer field for the question; it is created in initComponents, so it is null until the
	 * constructor has run that method.
	 */
	private JEditAlfa flagOutraAlienacao;
	private JEditLabel labelConjuntoBensSuperior35Mil;
	
	public PainelPerguntaOutraAlienacao5anos() {
		initComponents();
		// The field's white background is set only here, after initComponents has created it; the
		// panel background is applied again to the same white.
		flagOutraAlienacao.setBackground(Color.WHITE);
		setBackground(Color.WHITE);
	}
	
	/**
	 * Gives outside code access to the answer field so it can be bound to or read.
	 */
	public JEditAlfa getFlagOutraAlienacao() {
		return flagOutraAlienacao;
	}

	private void initComponents() {
		labelConjuntoBensSuperior35Mil = new JEditLabel();
        flagOutraAlienacao = new JEditAlfa();

        setBackground(new Color(255, 255, 255));

        labelConjuntoBensSuperior35Mil.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        labelConjuntoBensSuperior35Mil.setText("<html><p>Nos últimos cinco anos, você efetuou outra alienação de imóvel a qualquer título, tributada ou não?</p></html>"); // NOI18N
        
        // Horizontally the label starts at 688 pixels wide and may stretch without limit. The
        // field keeps its preferred width, aligned to the left, with a flexible gap after it that
        // takes up any extra width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(labelConjuntoBensSuperior35Mil, GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(flagOutraAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE))
        );
        // Vertically the label sits above the field with a related-size gap, and a stretchable
        // container gap below takes any extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(labelConjuntoBensSuperior35Mil, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(flagOutraAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
		
        // The field gets the full question text as its accessible name, so assistive technology
        // reads the question when the field has focus even though the visible text is in a
        // separate label.
        flagOutraAlienacao.getAccessibleContext().setAccessibleName("Nos últimos cinco anos, você efetuou outra alienação de imóvel a qualquer título, tributada ou não?");
	}

}
