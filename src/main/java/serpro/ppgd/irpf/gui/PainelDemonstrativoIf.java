package serpro.ppgd.irpf.gui;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Uma página da janela principal: o ControladorGui a exibe no PainelContainer, que mostra o título,
 * a imagem, a mensagem e os botões (voltar, cancelar, ajuda) que ela pede.
 */
public interface PainelDemonstrativoIf {

	/**
	 * Part of the page contract that ControladorGui uses to show this page in the PainelContainer.
	 */
	void preExibir();

	void posExibir();

	ImageIcon getImagemTitulo();

	JComponent getDefaultFocus();

	boolean isPodeSair();

	String getTituloPainel();

	String getHelpID();

	/**
	 * executaVoltar only matters when this returns true; PainelDetalheAb pairs the two.
	 */
	boolean isTelaComVoltar();

	void executaVoltar();

	boolean isTelaComCancelar();

	void executaCancelar();

	boolean isTelaComFavoritos();

	boolean isTelaComSubtitulo();

	String getSubtitulo();

	boolean isTelaComMensagem();

	String getMensagemTela();

	boolean isTelaComAjuda();

	/**
	 * getLabelImportacao and obterImportacaoAction go with this flag.
	 */
	boolean isTelaComImportacao();

	String getLabelImportacao();

	Action obterImportacaoAction();

	JTabbedPane getTabbedPane();

	Object[] getAbas();

	void acionarAba(String nomeAba, boolean foco);

	int getIndiceAbaPorNome(String nomeAba);

	IRPFTableAb getTabela();
}
