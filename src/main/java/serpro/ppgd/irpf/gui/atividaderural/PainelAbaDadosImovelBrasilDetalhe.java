/*
 * Edits one property record of the rural activity in Brazil by binding each input widget to the
 * matching field of an ImovelARBrasil, so typed values go straight into that object. The
 * constructor first keeps a copy of an item that already exists, then builds the widgets, binds
 * them, and watches the participation field so the Participantes button follows it. Back leaves
 * the edits in place. Cancel puts the copy back at the item's old position, or drops a new item
 * from the property collection, and then returns to the identification panel.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.atividaderural.brasil.ImovelARBrasil;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Observador;

public class PainelAbaDadosImovelBrasilDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	private static final String TITULO = "Dados do Imóvel Explorado"; //$NON-NLS-1$
	private static final String HELP_ID = "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dados do Imóvel Explorado"; //$NON-NLS-1$
	private ImovelARBrasil imovelARBrasil = null;
	/**
	 * Snapshot of the item taken before any widget is bound; it is only set when emEdicao is true
	 * and stays null for a new item, and executaCancelar puts it back into the collection in place
	 * of the edited object.
	 */
	private ImovelARBrasil itemInicial = null;
	/**
	 * Caso true o item atual já existia na coleção.
	 * Caso false o fluxo dando inserir um novo item.
	 */
	private boolean emEdicao = false;

	/**
	 * Cria um painel que será utilizado para cadastrar um: Dados do imóvel explorado no Brasil
	 *
	 * @param imovelARBrasil referencia ao objeto de negócio
	 */
	public PainelAbaDadosImovelBrasilDetalhe(ImovelARBrasil imovelARBrasil, boolean emEdicao) {

		this.imovelARBrasil = imovelARBrasil;
		this.emEdicao = emEdicao;
		// The copy must come before initComponents and associarInformacao, because once the
		// widgets are bound every edit changes imovelARBrasil itself and the original values would
		// be lost.
		if (emEdicao)
			this.itemInicial = imovelARBrasil.obterCopia();

		// Registers this panel under HELP_ID with the platform, so its help topic is the same one
		// that getHelpID returns.
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);

		initComponents();

		// Binding needs the widgets built by initComponents; called earlier, each setInformacao
		// would hit a null field.
		associarInformacao();

		// Runs on every change to the participation value, so the button state and the
		// participants list follow the field while the user types.
		this.imovelARBrasil.getParticipacao().addObservador(new Observador() {
			public void notifica(Object objeto, String propriedade, Object valorAntigo, Object valorNovo) {
				habilitaParticipacao();
			}
		});

		//Força a exibição do botão Participantes, de acordo com participacao atual
		habilitaParticipacao();
	}

	/**
	 * Compares the participation with the text "100,00", which uses a decimal comma. For 50,00 the
	 * button is enabled; for 100,00 or any larger value it is disabled and the participants list
	 * is emptied. Because the constructor also calls this, opening an item whose participation is
	 * not below 100 clears its list at once.
	 */
	private void habilitaParticipacao() {
		if (imovelARBrasil.getParticipacao().comparacao("<", "100,00")) {
			btParticipantes.setEnabled(true);
		} else {
			btParticipantes.setEnabled(false);
			//Ao settar percentual de participação para 100% a lista de participantes deve ser limpa
			imovelARBrasil.getParticipantesImovelAR().clear();
		}
	}

	/**
	 * Método para associar o modelo de informação as interfaces gráficas
	 */
	private void associarInformacao() {
		// Each setInformacao links a widget to the object's own Informacao, so the panel keeps no
		// separate copy of the values.
		cmbCodigoAtividade.setInformacao(imovelARBrasil.getCodigo());
		edtNome.setInformacao(imovelARBrasil.getNome());
		edtLocalizacao.setInformacao(imovelARBrasil.getLocalizacao());
		edtCIB.setInformacao(imovelARBrasil.getCIB());
		edtArea.setInformacao(imovelARBrasil.getArea());
		edtParticipacao.setInformacao(imovelARBrasil.getParticipacao());
		cmbCondicaoExploracao.setInformacao(imovelARBrasil.getCondicaoExploracao());
	}

	/*
	 * Método para executar ao acionar o botão VOLTAR
	 */
	public void executaVoltar() {
		// Going back keeps all edits, because the widgets have been writing into the live item;
		// only executaCancelar undoes them.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_AR_IDENTIFICACAO);
	}

	/**
	 * Builds the widgets and the GroupLayout; it must run before associarInformacao, which expects
	 * every field below to exist.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents

		lblTitulo = new JLabel();

		jPanel2 = new JPanel();
		lblCodigoAtividade = new JLabel();
		cmbCodigoAtividade = new JAutoCompleteEditCodigo();
		lblNome = new JLabel();
		edtNome = new JEditAlfa();
		lblLocalizacao = new JLabel();
		edtLocalizacao = new JEditAlfa();
		lblNirf = new JLabel();
		lblArea = new JLabel();
		edtArea = new JEditValor();
		lblParticipacao = new JLabel();
		edtParticipacao = new JEditValor();
		lblCondicaoExploracao = new JLabel();
		cmbCondicaoExploracao = new JAutoCompleteEditCodigo();
		edtCIB = new JEditMascara();
		btParticipantes = new JButton();

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));
		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(new Color(0, 74, 106));
		lblTitulo.setText("Dados do Imóvel Explorado");

		jPanel2.setBackground(new Color(255, 255, 255));
		jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		lblCodigoAtividade.setFont(FontesUtil.FONTE_NORMAL);
		lblCodigoAtividade.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblCodigoAtividade.setLabelFor(cmbCodigoAtividade);
		lblCodigoAtividade.setText("Código da atividade");

		cmbCodigoAtividade.setToolTipText("Código da atividade");

		lblNome.setFont(FontesUtil.FONTE_NORMAL);
		lblNome.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblNome.setLabelFor(edtNome);
		lblNome.setText("Nome");

		lblLocalizacao.setFont(FontesUtil.FONTE_NORMAL);
		lblLocalizacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblLocalizacao.setText("Localização");

		lblNirf.setFont(FontesUtil.FONTE_NORMAL);
		lblNirf.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblNirf.setText("CIB (Nirf)");

		lblArea.setFont(FontesUtil.FONTE_NORMAL);
		lblArea.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblArea.setText("Área (ha)");

		lblParticipacao.setFont(FontesUtil.FONTE_NORMAL);
		lblParticipacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblParticipacao.setText("Participação (%)");

		lblCondicaoExploracao.setFont(FontesUtil.FONTE_NORMAL);
		lblCondicaoExploracao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblCondicaoExploracao.setLabelFor(cmbCodigoAtividade);
		lblCondicaoExploracao.setText("Condição de exploração");

		// The CIB field accepts only letters and digits, and the mask allows seven characters, a
		// hyphen and one more character.
		edtCIB.setCaracteresValidos("AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvYyXxWwZz0123456789");
		edtCIB.setMascara("*******-*");
		edtCIB.setObservadorAtivo(false);

		btParticipantes.setText("Participantes");
		// Starts disabled; the constructor's later call to habilitaParticipacao sets the real
		// state from the bound value.
		btParticipantes.setEnabled(false);
		btParticipantes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btParticipantesActionPerformed(evt);
			}
		});

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// Lays out code, name and location at a width of 659, CIB and area on one row, then
		// condition, participation and the Participantes button on the last row.
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout.createSequentialGroup().addContainerGap()
						.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
								.add(cmbCodigoAtividade, GroupLayout.PREFERRED_SIZE, 659, GroupLayout.PREFERRED_SIZE).add(lblCodigoAtividade)
								.add(edtNome, GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE).add(lblNome).add(lblLocalizacao)
								.add(jPanel2Layout.createSequentialGroup()
										.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(lblNirf)
												.add(edtCIB, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE))
										.add(42, 42, 42)
										.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(lblArea)
												.add(edtArea, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)))
								.add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
										.add(GroupLayout.LEADING, edtLocalizacao, GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE)
										.add(jPanel2Layout.createSequentialGroup()
												.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
														.add(jPanel2Layout.createSequentialGroup().add(lblCondicaoExploracao).add(0, 0, Short.MAX_VALUE))
														.add(cmbCondicaoExploracao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(lblParticipacao)
														.add(jPanel2Layout.createSequentialGroup()
																.add(edtParticipacao, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(LayoutStyle.RELATED)
																.add(btParticipantes))))))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Forces the code, location and name fields to the same width, whatever their own
		// preferred sizes are.
		jPanel2Layout.linkSize(new Component[]{cmbCodigoAtividade, edtLocalizacao, edtNome}, GroupLayout.HORIZONTAL);

		// Stacks each label above its field with small fixed gaps, and aligns the paired rows on
		// their baselines.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel2Layout.createSequentialGroup().addContainerGap().add(lblCodigoAtividade).add(2, 2, 2).add(cmbCodigoAtividade,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(lblNome).add(2,
								2, 2).add(edtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
										LayoutStyle.RELATED).add(lblLocalizacao).add(1, 1, 1).add(edtLocalizacao, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
														jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(lblNirf).add(lblArea)).add(1, 1,
														1).add(
																jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(edtArea, GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(edtCIB, GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(10, 10, 10).add(
																						jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(lblCondicaoExploracao).add(
																								lblParticipacao)).add(2, 2, 2).add(
																										jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
																												cmbCondicaoExploracao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE).add(
																														jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(
																																btParticipantes).add(
																																		edtParticipacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
																																		Short.MAX_VALUE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Accessible names let screen readers announce the fields; the texts match the visible
		// labels, except area and participation, which get longer names.
		cmbCodigoAtividade.getAccessibleContext().setAccessibleName("Código da atividade");

		edtNome.getAccessibleContext().setAccessibleName("Nome");

		edtLocalizacao.getAccessibleContext().setAccessibleName("Localização");

		edtArea.getAccessibleContext().setAccessibleName("Área (em hectares)");

		edtParticipacao.getAccessibleContext().setAccessibleName("Percentual de Participação");

		cmbCondicaoExploracao.getAccessibleContext().setAccessibleName("Condição de exploração");

		// Outer layout of the panel: the title on top and the bordered form panel filling the rest
		// of the width and height.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
								layout.createSequentialGroup().add(lblTitulo).add(0, 0, Short.MAX_VALUE))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(lblTitulo).addPreferredGap(LayoutStyle.RELATED).add(jPanel2,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
	}//GEN-END:initComponents

	/**
	 * Hands the item's own participants list and its unformatted index to the participants panel
	 * and shows it in a dialog, so changes made there go straight into this item.
	 */
	private void btParticipantesActionPerformed(ActionEvent evt) {
		PainelQuadroAuxiliarParticipantesLista p = new PainelQuadroAuxiliarParticipantesLista(imovelARBrasil.getParticipantesImovelAR(), "Participantes", false, imovelARBrasil.getIndice() //$NON-NLS-1$
				.naoFormatado());
		GuiUtil.exibeDialog(p, true, "Participantes", true); //$NON-NLS-1$
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton btParticipantes;
	private JAutoCompleteEditCodigo cmbCodigoAtividade;
	private JAutoCompleteEditCodigo cmbCondicaoExploracao;
	private JEditValor edtArea;
	private JEditMascara edtCIB;
	private JEditAlfa edtLocalizacao;
	private JEditAlfa edtNome;
	private JEditValor edtParticipacao;
	private JPanel jPanel2;
	private JLabel lblArea;
	private JLabel lblCodigoAtividade;
	private JLabel lblCondicaoExploracao;
	private JLabel lblLocalizacao;
	private JLabel lblNirf;
	private JLabel lblNome;
	private JLabel lblParticipacao;
	private JLabel lblTitulo;

	// End of variables declaration//GEN-END:variables

	public JComponent getDefaultFocus() {
		// Focus starts on the activity code, the first field of the form.
		return cmbCodigoAtividade;
	}

	public ImageIcon getImagemTitulo() {
		// Loads the title icon from the classpath, using the same image for new and existing
		// items.
		return GuiUtil.getImage("/icones/png40px/AR_dados_imovel.png"); //$NON-NLS-1$
	}

	public String getTituloPainel() {
		return TITULO;
	}

	/**
	 * Shows the back button, which keeps the edits.
	 */
	public boolean isTelaComVoltar() {
		return true;
	}

	/**
	 * Shows the cancel button, handled by executaCancelar.
	 */
	public boolean isTelaComCancelar() {
		return true;
	}

	public void executaCancelar() {

		// emEdicao tells whether the item was already in the collection (restore the copy) or was
		// just added for a new entry (remove it).
		if (emEdicao) {
			// Restaura a copia original na mesma posicao do item editado
			int posicao = ControladorGui.getDemonstrativoAberto().getAtividadeRural().getBrasil().getIdentificacaoImovel().itens().indexOf(imovelARBrasil);

			// The position is read before this removal because indexOf cannot find the item once
			// it is gone. Example: with five items and the edited one at index 2, removing it
			// leaves four and the copy goes back in at index 2, so the list keeps its order.
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getBrasil().getIdentificacaoImovel().remove(imovelARBrasil);
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getBrasil().getIdentificacaoImovel().itens().add(posicao, this.itemInicial);

		} else {
			// A new item was added to the collection before this panel opened, so cancelling must
			// take it out again or an empty record would stay in the list.
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getBrasil().getIdentificacaoImovel().remove(imovelARBrasil);
		}
		// Both branches finish by returning to the identification panel, as executaVoltar does.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_AR_IDENTIFICACAO);
	}

	public String getHelpID() {
		// Same topic that the constructor registered with the platform.
		return HELP_ID;
	}

	public boolean isTelaComFavoritos() {
		// This panel offers no favorites button.
		return false;
	}
}
