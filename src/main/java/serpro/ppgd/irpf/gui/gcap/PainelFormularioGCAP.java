package serpro.ppgd.irpf.gui.gcap;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.negocio.Informacao;

/**
 * Formulário das telas de ganhos de capital montado por linhas: cada linha tem o rótulo, a
 * unidade ("R$", "US$", "%") e o campo, ligados a um campo do modelo. As linhas podem ser
 * escondidas (a linha some sem deixar espaço) e os rótulos trocados. O aspecto é o das demais
 * telas do GCAP: fundo branco, rótulos sublinhados por uma linha cinza, títulos de seção em verde.
 */
public class PainelFormularioGCAP extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Color COR_LINHA = new Color(230, 230, 230);
	private static final Color COR_TITULO = new Color(107, 151, 9);
	private static final Color COR_BORDA = new Color(0, 74, 106);

	/**
	 * This is the next free GridBag row. Every line, title, full-width component and the closing
	 * filler each take one row.
	 */
	private int proximaLinha;
	/**
	 * Only lines made through adicionarLinha are kept here, which includes the valor, data and
	 * alfa ones. Titles and components are never rebound.
	 */
	private final List<Linha> linhas = new ArrayList<>();

	/** O campo do modelo que uma linha mostra, tomado de novo a cada religar(). */
	public interface Fonte {
		/**
		 * This is called when the line is created and again on every religar(), so it should
		 * return the field of the current model object.
		 */
		Informacao<?> obter();
	}

	/** Uma linha do formulário: rótulo, unidade e campo. */
	public static final class Linha {
		private final JLabel rotulo;
		private final JLabel unidade;
		private final JComponent campo;
		private Fonte fonte;

		Linha(JLabel rotulo, JLabel unidade, JComponent campo) {
			this.rotulo = rotulo;
			this.unidade = unidade;
			this.campo = campo;
		}

		public void setVisible(boolean visivel) {
			rotulo.setVisible(visivel);
			if (unidade != null) {
				unidade.setVisible(visivel);
			}
			campo.setVisible(visivel);
		}

		public void setRotulo(String texto) {
			rotulo.setText(texto);
			// The accessible name follows the visible label, with HTML tags and asterisks removed.
			campo.getAccessibleContext().setAccessibleName(semHtml(texto));
		}

		/** Troca a unidade (só nas linhas criadas com unidade). */
		public void setUnidade(String texto) {
			if (unidade != null) {
				unidade.setText(texto);
			}
		}

		public JLabel getRotulo() {
			return rotulo;
		}

		public JComponent getCampo() {
			return campo;
		}

		/** O campo como editor ligado a um campo do modelo. */
		public JEditCampo getEditor() {
			// Lines built by adicionarLinha with a component that is not a JEditCampo throw
			// ClassCastException here.
			return (JEditCampo) campo;
		}
	}

	/** Um formulário sem borda. */
	public PainelFormularioGCAP() {
		this(null);
	}

	/** Um formulário com borda titulada (sem título quando nulo). */
	public PainelFormularioGCAP(String tituloBorda) {
		super(new GridBagLayout());
		setBackground(Color.WHITE);
		if (tituloBorda != null) {
			setBorder(BorderFactory.createTitledBorder(null, tituloBorda, TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), COR_BORDA));
		} else {
			setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		}
	}

	private static String semHtml(String texto) {
		// For example, "<html>Data <font color=red>*</font></html>" becomes "Data". A null label
		// gives "".
		return texto == null ? "" : texto.replaceAll("<[^>]*>", "").replace("*", "").trim();
	}

	/** Um título de seção, em toda a largura. */
	public JLabel adicionarTitulo(String texto) {
		JLabel titulo = new JLabel(texto);
		titulo.setFont(new Font("DejaVu Sans", Font.BOLD, 13));
		titulo.setForeground(COR_TITULO);
		// A title spans all three columns: label, unit and field.
		GridBagConstraints c = restricao(0, proximaLinha++);
		c.gridwidth = 3;
		c.insets = new Insets(10, 6, 4, 6);
		add(titulo, c);
		return titulo;
	}

	/** Um componente em toda a largura (sub-painel, texto, botão). */
	public <T extends JComponent> T adicionarComponente(T componente) {
		GridBagConstraints c = restricao(0, proximaLinha++);
		c.gridwidth = 3;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		add(componente, c);
		return componente;
	}

	/** Uma linha com um editor de valor ligado ao campo. */
	public Linha adicionarValor(String rotulo, String unidade, Informacao<?> informacao) {
		JEditValor edt = new JEditValor();
		// A null information leaves the editor unbound. It can be bound later through getEditor().
		if (informacao != null) {
			edt.setInformacao(informacao);
		}
		return adicionarLinha(rotulo, unidade, edt, 146);
	}

	/** Uma linha com um editor de valor ligado ao campo da fonte, que religar() toma de novo. */
	public Linha adicionarValorReligavel(String rotulo, String unidade, Fonte fonte) {
		// fonte.obter() runs right away, so the model must already exist when the line is added.
		Linha linha = adicionarValor(rotulo, unidade, fonte.obter());
		linha.fonte = fonte;
		return linha;
	}

	/** Liga de novo cada linha com fonte ao campo que a fonte dá agora. */
	public void religar() {
		for (Linha l : linhas) {
			if (l.fonte != null) {
				l.getEditor().setInformacao(l.fonte.obter());
			}
		}
	}

	/** Uma linha com um editor de data ligado ao campo. */
	public Linha adicionarData(String rotulo, Informacao<?> informacao) {
		JEditData edt = new JEditData();
		if (informacao != null) {
			edt.setInformacao(informacao);
		}
		return adicionarLinha(rotulo, null, edt, 110);
	}

	/** Uma linha com um editor de texto ligado ao campo. */
	public Linha adicionarAlfa(String rotulo, Informacao<?> informacao, int largura) {
		JEditAlfa edt = new JEditAlfa();
		if (informacao != null) {
			edt.setInformacao(informacao);
		}
		return adicionarLinha(rotulo, null, edt, largura);
	}

	/** Uma linha com um componente qualquer no lugar do campo. */
	public Linha adicionarLinha(String rotulo, String unidade, JComponent campo, int largura) {
		JLabel lblRotulo = new JLabel(rotulo);
		lblRotulo.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, COR_LINHA));
		lblRotulo.setLabelFor(campo);
		JLabel lblUnidade = null;
		// The label column has weightx 1, so it takes the spare width and pushes the unit and
		// field to the right.
		GridBagConstraints c = restricao(0, proximaLinha);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		add(lblRotulo, c);
		if (unidade != null) {
			lblUnidade = new JLabel(unidade);
			lblUnidade.setHorizontalAlignment(SwingConstants.RIGHT);
			// Without a unit, column 1 stays empty in this row, so fields still line up across
			// rows.
			add(lblUnidade, restricao(1, proximaLinha));
		}
		// The width comes from the caller. The height is the component's own, raised to 24 when it
		// is under 20; for example, 18 becomes 24 and 22 stays 22.
		campo.setPreferredSize(new java.awt.Dimension(largura, campo.getPreferredSize().height < 20 ? 24
				: campo.getPreferredSize().height));
		campo.getAccessibleContext().setAccessibleName(semHtml(rotulo));
		// The row counter advances only here, after the field, so the label, unit and field share
		// one row.
		c = restricao(2, proximaLinha++);
		c.anchor = GridBagConstraints.EAST;
		add(campo, c);
		Linha linha = new Linha(lblRotulo, lblUnidade, campo);
		linhas.add(linha);
		return linha;
	}

	/** Fecha o formulário: o espaço que sobra fica abaixo da última linha. */
	public void fechar() {
		// Call this once, after the last line. The filler has weighty 1 and takes the spare height
		// so the rows stay at the top; anything added afterwards lands below the filler.
		GridBagConstraints c = restricao(0, proximaLinha++);
		c.gridwidth = 3;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		JPanel resto = new JPanel();
		resto.setOpaque(false);
		add(resto, c);
	}

	private static GridBagConstraints restricao(int x, int y) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.anchor = GridBagConstraints.WEST;
		// Every cell uses these insets unless the caller overrides them, as titles do.
		c.insets = new Insets(3, 6, 3, 6);
		return c;
	}
}
