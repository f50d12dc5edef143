package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * "Iniciar Declaração em Branco" (slot B da página Nova Declaração): o CPF e o nome do declarante.
 * Ok cria a declaração do tipo escolhido na página, completa por padrão, e a abre no painel
 * inicial da declaração. É recusada, com a mensagem do campo, quando o CPF ou o nome falta ou o
 * CPF é inválido, e quando já há declaração em preenchimento para o CPF.
 */
public class SubPainelDeclaracaoEmBranco extends SubPainelNovaDeclaracaoAb {

	private static final long serialVersionUID = 1L;

	/** O código de natureza da ocupação do espólio, fixado na declaração final de espólio. */
	private static final String NATUREZA_OCUPACAO_ESPOLIO = "81";

	/**
	 * May be null: obterTipoDeclaracao then falls back to AJUSTE.
	 */
	private final PainelCriarNovaDeclaracao painelPai; // pai necessário para obter o tipo de declaração
	private final DadosNovaDeclaracao dados = new DadosNovaDeclaracao();

	private JButton btnOk;
	private JEditCPF edtCpf;
	private JEditAlfa edtNome;
	private JLabel lblCpf;
	private JLabel lblNome;

	/** Os dados da declaração a criar, com as suas validações. */
	public static class DadosNovaDeclaracao extends ObjetoNegocio {

		private final CPF cpf = new CPF(this, "CPF do declarante");
		/**
		 * The name holds at most 60 characters.
		 */
		private final Alfa nome = new Alfa(this, "Nome", 60);

		public DadosNovaDeclaracao() {
			cpf.addValidador(new ValidadorNaoNuloIRPF(ValidadorDefault.ERRO));
			// The message is set before the base validation runs, so an invalid CPF is reported
			// with the field's own name through "campo_invalido".
			cpf.addValidador(new ValidadorCPF(ValidadorDefault.ERRO) {
				@Override
				public RetornoValidacao validarImplementado() {
					setMensagemValidacao(MensagemUtil.getMensagem("campo_invalido", new String[] { cpf.getNomeCampo() }));
					return super.validarImplementado();
				}
			});
			nome.addValidador(new ValidadorNaoNuloIRPF(ValidadorDefault.ERRO));
		}

		public CPF getCpf() {
			return cpf;
		}

		public Alfa getNome() {
			return nome;
		}

		/** A mensagem do primeiro campo inválido (o CPF antes do nome), ou null quando os dois estão bons. */
		public String obterMensagemErro() {
			if (!cpf.isValido()) {
				return cpf.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			}
			if (!nome.isValido()) {
				return nome.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			}
			return null;
		}
	}

	public SubPainelDeclaracaoEmBranco(PainelCriarNovaDeclaracao painelPai) {
		super("Iniciar Declaração em Branco");
		this.painelPai = painelPai;
		initComponents();
		// Editors are bound to the fields only after initComponents has created them.
		edtCpf.setInformacao(dados.getCpf());
		edtNome.setInformacao(dados.getNome());
	}

	@Override
	public void obterFoco() {
		edtCpf.getComponenteFoco().requestFocusInWindow();
	}

	private void initComponents() {
		lblCpf = new JLabel();
		edtCpf = new JEditCPF();
		lblNome = new JLabel();
		edtNome = new JEditAlfa();
		btnOk = new JButton();

		JPanel pntTitulo = getPainelTitulo();

		lblCpf.setForeground(new Color(0, 74, 106));
		lblCpf.setText("CPF do declarante");
		// The label points at the inner editor, the component that actually takes focus and input.
		lblCpf.setLabelFor(edtCpf.getComponenteEditor());
		edtCpf.getAccessibleContext().setAccessibleName("CPF do declarante");

		lblNome.setForeground(new Color(0, 74, 106));
		lblNome.setText("Nome");
		lblNome.setLabelFor(edtNome.getComponenteEditor());
		edtNome.getAccessibleContext().setAccessibleName("Nome do declarante");

		btnOk.setMnemonic('o');
		btnOk.setText("Ok");
		btnOk.addActionListener(evt -> criarDeclaracao());

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(pntTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(lblCpf)
					.addComponent(edtCpf, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(lblNome)
					.addComponent(edtNome, javax.swing.GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE))
				.addGap(18, 18, 18)
				.addComponent(btnOk, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(pntTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(lblCpf)
					.addComponent(lblNome))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
					.addComponent(edtCpf, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(edtNome, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(btnOk, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		getAccessibleContext().setAccessibleName("Iniciar declaração em branco");
	}

	/**
	 * O tipo escolhido na página; sem escolha (nenhum botão marcado ainda), Ajuste Anual, o tipo
	 * que a própria página assume ao explicar os tipos.
	 */
	private TipoDeclaracaoAES obterTipoDeclaracao() {
		TipoDeclaracaoAES tipo = painelPai == null ? null : painelPai.getTipoDeclaracao();
		return tipo == null ? TipoDeclaracaoAES.AJUSTE : tipo;
	}

	/** Leva aos campos o texto ainda não gravado nos editores (o CPF é gravado ao sair do campo ou no Enter). */
	private void gravarEdicao() {
		// postActionEvent fires the field's action listeners as Enter would, committing the typed
		// text; without it, Ok pressed with the cursor still in a field would validate the earlier
		// value.
		for (JEditCampo edit : new JEditCampo[] { edtCpf, edtNome }) {
			JComponent editor = edit.getComponenteEditor();
			if (editor instanceof JTextField) {
				((JTextField) editor).postActionEvent();
			}
		}
	}

	/**
	 * Ok: cria e abre a declaração. Devolve false, depois de mostrar o motivo, quando ela não é
	 * criada.
	 */
	public boolean criarDeclaracao() {
		gravarEdicao();
		String motivo = obterMotivoRecusa();
		if (motivo != null) {
			GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), motivo);
			// Focus goes to the name only when the CPF is valid and the name is not; in every
			// other case, the duplicate declaration included, it goes to the CPF.
			boolean nomeErrado = dados.getCpf().isValido() && !dados.getNome().isValido();
			(nomeErrado ? edtNome : edtCpf).getComponenteFoco().requestFocusInWindow();
			return false;
		}
		String cpf = dados.getCpf().naoFormatado();
		// Uma declaração aberta é fechada (e gravada) antes que a nova seja aberta no seu lugar.
		if (ControladorGui.isDemonstrativoAberto()) {
			ControladorGui.fecharDemonstrativo();
			// If the open declaration did not close, nothing is created and no message of its own
			// is shown.
			if (ControladorGui.isDemonstrativoAberto()) {
				return false;
			}
		}
		// The name is trimmed before it goes into the identifier.
		IdentificadorDeclaracao id = montarIdentificador(cpf, dados.getNome().naoFormatado().trim(), obterTipoDeclaracao());
		try {
			DeclaracaoIRPF dec = IRPFFacade.criarDeclaracao(id);
			// Only for espólio: the occupation nature is fixed, locked and saved again, so the
			// stored declaration already carries it when opened.
			if (dec.getIdentificadorDeclaracao().isEspolio()) {
				dec.getContribuinte().getNaturezaOcupacao().setConteudo(NATUREZA_OCUPACAO_ESPOLIO);
				dec.getContribuinte().getNaturezaOcupacao().setHabilitado(false);
				IRPFFacade.getInstancia().salvarDeclaracao(dec);
			}
		} catch (IOException e) {
			GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(),
					MensagemUtil.getMensagem("nova_declaracao_erro_gravar", e.getMessage()));
			return false;
		}
		// As listas do painel de boas-vindas são refeitas antes da abertura, que o deixa de ouvir.
		ControladorGui.atualizarNumeroDemonstrativos();
		// The fields are cleared before the opening, so they are empty even if the opening fails.
		limparTela();
		try {
			ControladorGui.abrirDemonstrativo(id, false);
		} catch (HashInvalidoException e) {
			ControladorGui.tratarException(e);
		}
		return true;
	}

	/**
	 * Por que a declaração não pode ser criada com o CPF e o nome informados: a mensagem do primeiro
	 * campo inválido, ou a de que já há declaração em preenchimento para o CPF; null quando pode.
	 */
	public String obterMotivoRecusa() {
		String erro = dados.obterMensagemErro();
		// The duplicate check runs only when both fields are valid, and compares the unformatted
		// CPF.
		if (erro == null && IRPFFacade.existeDeclaracaoEmPreenchimento(dados.getCpf().naoFormatado())) {
			erro = MensagemUtil.getMensagem("nova_declaracao_ja_existe", ConstantesGlobais.EXERCICIO,
					dados.getCpf().formatado());
		}
		return erro;
	}

	/** O identificador da declaração nova: em preenchimento, do exercício atual, completa. */
	public static IdentificadorDeclaracao montarIdentificador(String cpf, String nome, TipoDeclaracaoAES tipo) {
		// Always a new declaration in preenchimento, never one with a receipt.
		IdentificadorDeclaracao id = new IdentificadorDeclaracao(cpf, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		id.getNome().setConteudo(nome);
		id.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
		// Null falls back to AJUSTE; the identifier stores the type's code from getTipo.
		id.getTipoDeclaracaoAES().setConteudo((tipo == null ? TipoDeclaracaoAES.AJUSTE : tipo).getTipo());
		id.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_COMPLETA);
		return id;
	}

	/** Esvazia os campos. */
	public void limparTela() {
		// Clears the business fields bound to the editors, not the editors themselves.
		dados.getCpf().clear();
		dados.getNome().clear();
	}

	public DadosNovaDeclaracao getDados() {
		return dados;
	}

	public JEditCPF getEdtCpf() {
		return edtCpf;
	}

	public JEditAlfa getEdtNome() {
		return edtNome;
	}

	public JButton getBtnOk() {
		return btnOk;
	}
}
