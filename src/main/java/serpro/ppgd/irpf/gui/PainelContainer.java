/*
 * Frames the current page. mudaCorpoPainelPrincipal swaps the page into the body and reads its
 * hooks to set the image, title, subtitle, message, help id and which footer buttons appear. The
 * footer buttons call back into the page held in painel when clicked, and the listener methods let
 * a page change its title, message or help id while it is shown. HoraSalvamentoPanel is exposed as
 * a DemonstrativoListener so declaration events can update the save time.
 */
package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.app.acoes.AjudaAction;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.listener.CabecalhoFichaListener;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.gui.listener.HelpListener;
import serpro.ppgd.irpf.gui.listener.MensagemFichaListener;

/**
 * A moldura das páginas na janela principal: o cabeçalho (imagem, título, subtítulo e mensagem da
 * página), o corpo (a página) e o rodapé (a importação da ficha, Voltar, Cancelar, Ajuda e a hora do
 * último salvamento).
 * A página diz, pelos seus ganchos, o que a moldura mostra.
 */
public class PainelContainer extends JPanel implements CabecalhoFichaListener, MensagemFichaListener, HelpListener {

	private static final long serialVersionUID = 1L;

	private final JLabel lblImagem = new JLabel();
	private final JLabel lblTitulo = new JLabel();
	private final JLabel lblSubtitulo = new JLabel();
	private final JLabel lblMensagem = new JLabel();
	private final JPanel corpo = new JPanel(new BorderLayout());
	private final JButton btnVoltar = new JButton("Voltar");
	private final JButton btnCancelar = new JButton("Cancelar");
	private final JButton btnAjuda = new JButton("Ajuda");
	private final JButton btnImportacao = new JButton();
	private final HoraSalvamentoPanel horaSalvamentoPanel1 = new HoraSalvamentoPanel();
	/**
	 * Null until the first call to mudaCorpoPainelPrincipal; the footer listeners read it when
	 * clicked, so they act on the page shown at that moment.
	 */
	private PainelDemonstrativoIf painel;
	private String helpId;

	public PainelContainer() {
		super(new BorderLayout());
		// The same background as the main frame's center panel; the header, body and footer panels
		// are non-opaque so it shows through.
		Color fundo = new Color(241, 245, 249);
		setBackground(fundo);
		corpo.setOpaque(false);

		lblTitulo.setFont(FontesUtil.FONTE_TITULO_MAIOR);
		lblTitulo.setForeground(new Color(26, 135, 191));
		lblSubtitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblSubtitulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblMensagem.setFont(FontesUtil.FONTE_NORMAL);
		lblMensagem.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		JPanel textos = new JPanel(new GridLayout(0, 1));
		textos.setOpaque(false);
		textos.add(lblTitulo);
		textos.add(lblSubtitulo);
		JPanel cabecalho = new JPanel(new BorderLayout(8, 2));
		cabecalho.setOpaque(false);
		cabecalho.setBorder(BorderFactory.createEmptyBorder(8, 10, 4, 10));
		cabecalho.add(lblImagem, BorderLayout.WEST);
		cabecalho.add(textos, BorderLayout.CENTER);
		cabecalho.add(lblMensagem, BorderLayout.SOUTH);

		btnVoltar.setActionCommand("VOLTAR");
		btnVoltar.setMnemonic('V');
		btnCancelar.setActionCommand("CANCELAR");
		btnCancelar.setMnemonic('C');
		btnAjuda.setActionCommand("AJUDA");
		btnAjuda.setMnemonic('A');
		// Voltar and Cancelar delegate to the page; mudaCorpoPainelPrincipal shows them only when
		// its isTelaComVoltar and isTelaComCancelar hooks say so.
		btnVoltar.addActionListener(e -> painel.executaVoltar());
		btnCancelar.addActionListener(e -> painel.executaCancelar());
		// Uses the help id current at click time, which helpIdAlterado may have changed since the
		// page was set.
		btnAjuda.addActionListener(e -> new AjudaAction(helpId).actionPerformed(e));
		// A page's default obterImportacaoAction returns null, so a page that turns on
		// isTelaComImportacao must also supply the action.
		btnImportacao.addActionListener(e -> painel.obterImportacaoAction().actionPerformed(e));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.setOpaque(false);
		botoes.add(btnImportacao);
		botoes.add(btnVoltar);
		botoes.add(btnCancelar);
		botoes.add(btnAjuda);
		JPanel rodape = new JPanel(new BorderLayout());
		rodape.setOpaque(false);
		rodape.setBorder(BorderFactory.createEmptyBorder(0, 10, 4, 4));
		rodape.add(horaSalvamentoPanel1, BorderLayout.WEST);
		rodape.add(botoes, BorderLayout.EAST);

		add(cabecalho, BorderLayout.NORTH);
		add(corpo, BorderLayout.CENTER);
		add(rodape, BorderLayout.SOUTH);
	}

	/** Troca a página exibida e a moldura conforme os ganchos dela. */
	public void mudaCorpoPainelPrincipal(PainelDemonstrativoIf novo) {
		painel = novo;
		// The body holds one page at a time; the previous page is removed before the new one is
		// added.
		corpo.removeAll();
		// The page must be a JComponent.
		corpo.add((JComponent) novo, BorderLayout.CENTER);
		setImagem(novo.getImagemTitulo());
		cabecalhoAlterado(novo.getTituloPainel());
		// A page without a subtitle or message passes an empty string, which hides the label.
		subtituloAlterado(novo.isTelaComSubtitulo() ? novo.getSubtitulo() : "");
		mensagemAlterada(novo.isTelaComMensagem() ? novo.getMensagemTela() : "");
		helpIdAlterado(novo.getHelpID());
		btnVoltar.setVisible(novo.isTelaComVoltar());
		btnCancelar.setVisible(novo.isTelaComCancelar());
		btnAjuda.setVisible(novo.isTelaComAjuda());
		btnImportacao.setVisible(novo.isTelaComImportacao());
		// The text is cleared when the button is hidden so no label from a previous page lingers.
		btnImportacao.setText(novo.isTelaComImportacao() ? novo.getLabelImportacao() : "");
		// Needed because children were removed and added since the body was last laid out.
		corpo.revalidate();
		corpo.repaint();
	}

	public void setImagem(ImageIcon imagem) {
		lblImagem.setIcon(imagem);
	}

	@Override
	public void cabecalhoAlterado(String texto) {
		lblTitulo.setText(texto == null ? "" : texto);
	}

	public void subtituloAlterado(String subtitulo) {
		lblSubtitulo.setText(subtitulo == null ? "" : subtitulo);
		lblSubtitulo.setVisible(subtitulo != null && !subtitulo.isEmpty());
	}

	@Override
	public void mensagemAlterada(String mensagem) {
		lblMensagem.setText(mensagem == null ? "" : mensagem);
		lblMensagem.setVisible(mensagem != null && !mensagem.isEmpty());
	}

	@Override
	public void helpIdAlterado(String novoHelpId) {
		helpId = novoHelpId;
	}

	public String getHelpId() {
		return helpId;
	}

	public String getTitulo() {
		return lblTitulo.getText();
	}

	public DemonstrativoListener getHoraSalvamentoPanel1() {
		return horaSalvamentoPanel1;
	}

	/** Mostra a hora em que a declaração aberta foi salva pela última vez. */
	public static class HoraSalvamentoPanel extends JLabel implements DemonstrativoListener {

		private static final long serialVersionUID = 1L;

		public HoraSalvamentoPanel() {
			setFont(FontesUtil.FONTE_NORMAL);
			setForeground(FontesUtil.COR_TEXTO_NORMAL);
		}

		@Override
		public void demonstrativoAberto() {
			setText("");
		}

		@Override
		public void demonstrativoFechado() {
			setText("");
		}

		@Override
		public void demonstrativoSalvo() {
			// Stamps the clock time at which the save event arrived, e.g. "Declaração salva às
			// 14:05:09"; opening or closing a declaration clears it.
			setText("Declaração salva às " + new SimpleDateFormat("HH:mm:ss").format(new Date()));
		}
	}
}
