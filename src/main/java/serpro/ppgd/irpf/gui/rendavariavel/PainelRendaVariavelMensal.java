package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.MesRendaVariavel;
import serpro.ppgd.irpf.rendavariavel.OperacoesRendaVariavel;
import serpro.ppgd.irpf.rendavariavel.RegrasRendaVariavel;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um mês do demonstrativo de renda variável - operações comuns e day-trade (uma aba de
 * PainelDadosRendaVariavel): os ganhos e perdas de cada mercado nas colunas de operações comuns e de
 * day-trade, a apuração de cada coluna e a consolidação do mês com o imposto retido e o imposto a
 * pagar. Mostra o mês do titular, ou o do dependente dado em setItem. Os campos calculados não se
 * editam (o modelo os marca só de leitura); os ganhos e perdas aceitam valores negativos; os erros
 * do mês (valor negativo onde não cabe) aparecem ao pé do painel.
 */
public class PainelRendaVariavelMensal extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * The first entry of each group is its heading; the rest are markets. That is 3 + 4 + 4 + 2 =
	 * 13 markets, in the order of getMercados, which must match the 13 editors.
	 */
	private static final String[][] GRUPOS_MERCADOS = { { "Mercado à vista", "Ações", "Ouro", "Ouro ativo financeiro fora de bolsa" },
			{ "Mercado opções", "Ações", "Ouro", "Fora de bolsa", "Outros" },
			{ "Mercado futuro", "Dólar dos Estados Unidos", "Índices", "Juros", "Outros" },
			{ "Mercado a termo", "Ações/Ouro", "Outros" } };

	/**
	 * Six labels, in the same order as the results bound in associarColuna.
	 */
	private static final String[] ROTULOS_APURACAO = { "RESULTADO LÍQUIDO DO MÊS", "Resultado negativo até o mês anterior",
			"BASE DE CÁLCULO DO IMPOSTO", "Prejuízo a compensar", "Alíquota do imposto (%)", "IMPOSTO DEVIDO" };

	/**
	 * Nine labels, in the same order as the consolidation array in associarInformacoes.
	 */
	private static final String[] ROTULOS_CONSOLIDACAO = { "Total do imposto devido", "IR fonte de Day-Trade no mês",
			"IR fonte de Day-Trade nos meses anteriores", "IR fonte de Day-Trade a compensar",
			"IR fonte (Lei nº 11.033/2004) no mês", "IR fonte (Lei nº 11.033/2004) nos meses anteriores",
			"IR fonte (Lei nº 11.033/2004) a compensar", "Imposto a pagar", "Imposto pago" };

	private static final Color COR_FUNDO = new Color(241, 245, 249);
	private static final Color COR_BORDA = new Color(211, 222, 232);

	private final String nomeMes;
	private final int indiceMes;

	private ItemRendaVariavelDependente item;
	private MesRendaVariavel mes;

	/**
	 * The array sizes must match the label tables above: 13 markets, 6 results, 9 consolidation
	 * rows.
	 */
	private final JEditValor[] edtMercadosComuns = new JEditValor[13];
	private final JEditValor[] edtMercadosDayTrade = new JEditValor[13];
	private final JEditValor[] edtApuracaoComuns = new JEditValor[6];
	private final JEditValor[] edtApuracaoDayTrade = new JEditValor[6];
	private final JEditValor[] edtConsolidacao = new JEditValor[9];
	private final JLabel lblTitulo = new JLabel();
	private final JLabel lblErros = new JLabel();

	/** Mostra os erros do mês a cada mudança dele. */
	private final Observador observadorMes = new Observador() {
		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			// The month can be changed off the event thread, so the label update is moved onto it.
			if (SwingUtilities.isEventDispatchThread()) {
				atualizarErros();
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						atualizarErros();
					}
				});
			}
		}
	};

	/**
	 * O mês de nome dado ("Janeiro" a "Dezembro"), do titular até que setItem dê um dependente.
	 */
	public PainelRendaVariavelMensal(PainelDadosRendaVariavel painelPai, String nomeMes) {
		super(painelPai);
		this.nomeMes = nomeMes;
		// An unknown month name throws here, before any component is built.
		this.indiceMes = indiceDoMes(nomeMes);
		initComponents();
		// Starts on the account holder's month.
		setItem(null);
		// Ao aparecer, o mês refaz o que se pode editar e os erros (a declaração pode ter mudado).
		addHierarchyListener(new HierarchyListener() {
			@Override
			public void hierarchyChanged(HierarchyEvent e) {
				// Acts only when the panel becomes visible, not on other hierarchy changes or when
				// it is hidden.
				if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
					preExibir();
				}
			}
		});
	}

	private static int indiceDoMes(String nome) {
		// Assumes NOMES_MESES holds the twelve months in calendar order, so the index is 0 for
		// January.
		for (int i = 0; i < 12; i++) {
			if (RegrasRendaVariavel.NOMES_MESES[i].equalsIgnoreCase(nome)) {
				return i;
			}
		}
		throw new IllegalArgumentException("Mês inválido: " + nome);
	}

	private void initComponents() {
		setBackground(COR_FUNDO);
		setLayout(new BorderLayout());
		for (int i = 0; i < 13; i++) {
			// Only the gains and losses accept negatives. Computed results and consolidation rows
			// do not.
			edtMercadosComuns[i] = novoEdit(true);
			edtMercadosDayTrade[i] = novoEdit(true);
		}
		for (int i = 0; i < 6; i++) {
			edtApuracaoComuns[i] = novoEdit(false);
			edtApuracaoDayTrade[i] = novoEdit(false);
		}
		for (int i = 0; i < 9; i++) {
			edtConsolidacao[i] = novoEdit(false);
		}

		JPanel conteudo = new JPanel(new GridBagLayout());
		conteudo.setBackground(COR_FUNDO);

		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblTitulo.setText("Ganhos Líquidos ou Perdas - " + nomeMes);
		conteudo.add(lblTitulo, gbc(0, 0, 1, 1, 0, new Insets(8, 8, 4, 8)));

		JPanel pnlOperacoes = novoQuadro();
		int linha = 0;
		pnlOperacoes.add(rotulo("Tipo de mercado/ativo", true), gbc(0, linha, 1, 1, 0, null));
		pnlOperacoes.add(rotulo("Operações comuns", true, SwingConstants.CENTER), gbc(1, linha, 1, 1, 0, null));
		pnlOperacoes.add(rotulo("Day-Trade", true, SwingConstants.CENTER), gbc(2, linha, 1, 1, 0, null));
		// The strut takes the extra width, so the value columns keep their size.
		pnlOperacoes.add(Box.createHorizontalStrut(0), gbc(3, linha, 1, 1, 1, null));
		linha++;
		int indice = 0;
		for (String[] grupo : GRUPOS_MERCADOS) {
			// A group heading spans the three columns and takes a row of its own.
			pnlOperacoes.add(rotulo(grupo[0], true), gbc(0, linha++, 3, 1, 0, null));
			for (int j = 1; j < grupo.length; j++) {
				String nome = grupo[0] + " - " + grupo[j];
				pnlOperacoes.add(rotulo("    " + grupo[j], false), gbc(0, linha, 1, 1, 0, null));
				acessivel(edtMercadosComuns[indice], nome + " - Operações comuns");
				acessivel(edtMercadosDayTrade[indice], nome + " - Day-Trade");
				pnlOperacoes.add(edtMercadosComuns[indice], gbc(1, linha, 1, 1, 0, null));
				pnlOperacoes.add(edtMercadosDayTrade[indice], gbc(2, linha, 1, 1, 0, null));
				// indice runs 0 to 12 across all groups, matching the order of getMercados.
				indice++;
				linha++;
			}
		}
		pnlOperacoes.add(rotulo("Resultados", true), gbc(0, linha++, 3, 1, 0, null));
		for (int i = 0; i < ROTULOS_APURACAO.length; i++) {
			pnlOperacoes.add(rotulo("    " + ROTULOS_APURACAO[i], false), gbc(0, linha, 1, 1, 0, null));
			acessivel(edtApuracaoComuns[i], ROTULOS_APURACAO[i] + " - Operações comuns");
			acessivel(edtApuracaoDayTrade[i], ROTULOS_APURACAO[i] + " - Day-Trade");
			pnlOperacoes.add(edtApuracaoComuns[i], gbc(1, linha, 1, 1, 0, null));
			pnlOperacoes.add(edtApuracaoDayTrade[i], gbc(2, linha, 1, 1, 0, null));
			linha++;
		}
		conteudo.add(pnlOperacoes, gbc(0, 1, 1, 1, 1, new Insets(4, 8, 4, 8)));

		JPanel pnlConsolidacao = novoQuadro();
		pnlConsolidacao.add(rotulo("Consolidação do mês", true), gbc(0, 0, 2, 1, 0, null));
		for (int i = 0; i < ROTULOS_CONSOLIDACAO.length; i++) {
			pnlConsolidacao.add(rotulo("    " + ROTULOS_CONSOLIDACAO[i], false), gbc(0, i + 1, 1, 1, 0, null));
			acessivel(edtConsolidacao[i], ROTULOS_CONSOLIDACAO[i]);
			pnlConsolidacao.add(edtConsolidacao[i], gbc(1, i + 1, 1, 1, 0, null));
		}
		pnlConsolidacao.add(Box.createHorizontalStrut(0), gbc(2, 0, 1, 1, 1, null));
		conteudo.add(pnlConsolidacao, gbc(0, 2, 1, 1, 1, new Insets(4, 8, 4, 8)));

		lblErros.setForeground(new Color(180, 0, 0));
		lblErros.setFont(FontesUtil.FONTE_NORMAL);
		conteudo.add(lblErros, gbc(0, 3, 1, 1, 1, new Insets(4, 8, 8, 8)));

		GridBagConstraints resto = gbc(0, 4, 1, 1, 1, null);
		// The filler takes the extra height, so the content stays at the top.
		resto.weighty = 1;
		JPanel vazio = new JPanel();
		vazio.setOpaque(false);
		conteudo.add(vazio, resto);

		// O mês é mais alto que a aba: rola dentro dela.
		JScrollPane rolagem = new JScrollPane(conteudo);
		rolagem.setBorder(BorderFactory.createEmptyBorder());
		// Makes the mouse wheel scroll at a usable speed instead of one pixel at a time.
		rolagem.getVerticalScrollBar().setUnitIncrement(16);
		add(rolagem, BorderLayout.CENTER);
	}

	private static JEditValor novoEdit(boolean aceitaNegativos) {
		JEditValor edit = new JEditValor();
		edit.setAceitaNumerosNegativos(aceitaNegativos);
		// A fixed width of 140 with the natural height keeps both columns even.
		java.awt.Dimension tamanho = new java.awt.Dimension(140, edit.getPreferredSize().height);
		edit.setPreferredSize(tamanho);
		edit.setMinimumSize(tamanho);
		return edit;
	}

	private static void acessivel(JEditValor edit, String nome) {
		edit.getAccessibleContext().setAccessibleName(nome);
		edit.setToolTipText(nome);
	}

	private static JPanel novoQuadro() {
		JPanel pnl = new JPanel(new GridBagLayout());
		pnl.setBackground(Color.WHITE);
		pnl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(COR_BORDA),
				BorderFactory.createEmptyBorder(6, 6, 6, 6)));
		return pnl;
	}

	private static JLabel rotulo(String texto, boolean destaque) {
		return rotulo(texto, destaque, SwingConstants.LEFT);
	}

	private static JLabel rotulo(String texto, boolean destaque, int alinhamento) {
		JLabel lbl = new JLabel(texto, alinhamento);
		// The minimum size is the preferred size, so GridBagLayout does not cut labels when space
		// is short.
		lbl.setMinimumSize(lbl.getPreferredSize());
		lbl.setFont(destaque ? FontesUtil.FONTE_TITULO_MENOR : FontesUtil.FONTE_NORMAL);
		lbl.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		return lbl;
	}

	private static GridBagConstraints gbc(int x, int y, int largura, int altura, double pesoX, Insets margens) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = largura;
		c.gridheight = altura;
		c.weightx = pesoX;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		// With no margins given, 2 px on every side.
		c.insets = margens != null ? margens : new Insets(2, 2, 2, 2);
		return c;
	}

	/**
	 * Passa a mostrar o mês do demonstrativo do dependente do item dado; com null, o do titular da
	 * declaração aberta.
	 */
	public void setItem(ItemRendaVariavelDependente item) {
		this.item = item;
		RendaVariavel rendaVariavel = null;
		if (item != null) {
			rendaVariavel = item.getRendaVariavel();
		} else {
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			if (dec != null) {
				rendaVariavel = dec.getRendaVariavel();
			}
		}
		// indiceMes is zero-based, matching getMeses. With no declaration open, nothing new is
		// bound.
		associarInformacoes(rendaVariavel == null ? null : rendaVariavel.getMeses()[indiceMes]);
	}

	/** Liga os campos do painel aos do mês dado. */
	private void associarInformacoes(MesRendaVariavel novo) {
		// The observers are taken off the old month first, so its later changes no longer update
		// this panel.
		if (mes != null) {
			mes.removeObservador(observadorMes);
			mes.getOperacoesComuns().removeObservador(observadorMes);
			mes.getOperacoesDayTrade().removeObservador(observadorMes);
		}
		mes = novo;
		// With no month, the method returns before editability and errors are refreshed.
		if (mes == null) {
			return;
		}
		associarColuna(mes.getOperacoesComuns(), edtMercadosComuns, edtApuracaoComuns);
		associarColuna(mes.getOperacoesDayTrade(), edtMercadosDayTrade, edtApuracaoDayTrade);
		Valor[] consolidacao = { mes.getTotalImpostoDevido(), mes.getIrFonteDayTradeMes(),
				mes.getIrFonteDayTradeMesesAnteriores(), mes.getIrFonteDayTradeCompensar(), mes.getIrFonteLei11033Mes(),
				mes.getIrFonteLei11033MesesAnteriores(), mes.getIrFonteLei11033Compensar(), mes.getImpostoAPagar(),
				mes.getImpostoPago() };
		for (int i = 0; i < consolidacao.length; i++) {
			edtConsolidacao[i].setInformacao(consolidacao[i]);
		}
		// The month and both columns are observed, since errors can come from any of them.
		mes.addObservador(observadorMes);
		mes.getOperacoesComuns().addObservador(observadorMes);
		mes.getOperacoesDayTrade().addObservador(observadorMes);
		aplicarEdicao();
		atualizarErros();
	}

	private static void associarColuna(OperacoesRendaVariavel coluna, JEditValor[] mercados, JEditValor[] apuracao) {
		Valor[] campos = coluna.getMercados();
		for (int i = 0; i < campos.length; i++) {
			mercados[i].setInformacao(campos[i]);
		}
		Valor[] resultados = { coluna.getResultadoLiquido(), coluna.getResultadoNegativoAnterior(), coluna.getBaseCalculo(),
				coluna.getPrejuizoCompensar(), coluna.getAliquota(), coluna.getImpostoDevido() };
		for (int i = 0; i < resultados.length; i++) {
			apuracao[i].setInformacao(resultados[i]);
		}
	}

	/**
	 * Nada se edita numa declaração transmitida, nem num mês fora do período da declaração (as
	 * mesmas regras com que PainelDadosRendaVariavel desabilita as abas): na de saída, depois do mês
	 * da condição de não residente; na de espólio sem bens a inventariar, a partir do mês da data
	 * limite dos cálculos.
	 */
	private void aplicarEdicao() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		// With no declaration open, everything stays editable.
		boolean editavel = dec == null || (!dec.getIdentificadorDeclaracao().isTransmitida() && isMesNoPeriodo(dec));
		for (JEditValor[] grupo : new JEditValor[][] { edtMercadosComuns, edtMercadosDayTrade, edtApuracaoComuns,
				edtApuracaoDayTrade, edtConsolidacao }) {
			for (JEditValor edit : grupo) {
				edit.setEnabled(editavel);
			}
		}
	}

	private boolean isMesNoPeriodo(DeclaracaoIRPF dec) {
		int mesNumero = indiceMes + 1;
		if (dec.getIdentificadorDeclaracao().isSaida()) {
			Data condicao = dec.getSaida().getDtCondicaoNaoResidente();
			// An empty month means no limit. Otherwise months up to and including the condition
			// month are editable: with March (3), April (4) is locked.
			return condicao.getMes().isEmpty() || mesNumero <= Integer.parseInt(condicao.getMes());
		}
		if (dec.getIdentificadorDeclaracao().isEspolio() && !dec.getEspolio().isBensInventariarMarcado()) {
			Data limite = dec.getEspolio().obterDataLimiteParaCalculos();
			// An empty date means no limit. A date with an empty month locks every month.
			// Otherwise only months strictly before the limit are editable: with May (5), January
			// to April.
			return limite.isVazio() || (!limite.getMes().isEmpty() && mesNumero < Integer.parseInt(limite.getMes()));
		}
		return true;
	}

	/** Mostra os erros dos campos do mês (um por linha), ou nada. */
	private void atualizarErros() {
		if (mes == null) {
			lblErros.setText("");
			return;
		}
		List<String> erros = new ArrayList<String>();
		for (RetornoValidacao r : mes.validar().getLista()) {
			// Only errors are listed, not warnings, and a message repeated by several fields is
			// listed once.
			if (r != null && !r.isValido() && r.getSeveridade() >= ValidadorDefault.ERRO
					&& !erros.contains(r.getMensagemValidacao())) {
				erros.add(r.getMensagemValidacao());
			}
		}
		// HTML lets each error sit on its own line in the label.
		lblErros.setText(erros.isEmpty() ? "" : "<html>" + String.join("<br>", erros) + "</html>");
	}

	@Override
	public void preExibir() {
		aplicarEdicao();
		atualizarErros();
	}

	/** O nome da aba: as três primeiras letras do mês em maiúsculas ("JAN", "MAR"), como PainelPendencias a procura. */
	@Override
	public String getNomeAba() {
		// "Janeiro" becomes "JAN". This needs a name of at least three letters, which indiceDoMes
		// guarantees.
		return nomeMes.substring(0, 3).toUpperCase();
	}

	/** O item do dependente mostrado, ou null para o titular. */
	public ItemRendaVariavelDependente getItem() {
		return item;
	}

	/** O mês mostrado. */
	public MesRendaVariavel getMes() {
		return mes;
	}

	@Override
	public JComponent getDefaultFocus() {
		// Focus starts on the first market's common-operations field.
		return edtMercadosComuns[0];
	}
}
