package serpro.ppgd.negocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The framework rules every job rests on: values, dates, CPF, observers and collections. */
class RegrasInformacaoTest {

	@Test
	void valorCalculaArredondaEFormata() {
		Valor v = new Valor("1.234,56");
		v.append('+', "0,44");
		assertEquals("1.235,00", v.formatado());
		assertEquals("1235,00", v.naoFormatado());
		v.append('*', "3");
		v.append('/', "7");
		assertEquals("529,29", v.formatado(), "3705 / 7 = 529,2857... rounds half up to two places");
		assertEquals("0,00", new Valor("10,00").operacao('/', "0").formatado(), "division by zero gives zero");
		Valor fino = new Valor("2,345");
		assertEquals("2,35", fino.formatado());
		Valor seis = new Valor();
		seis.converteQtdCasasDecimais(6);
		seis.setConteudo("0,075");
		seis.append('*', "30000,00");
		seis.converteQtdCasasDecimais(2);
		assertEquals("2.250,00", seis.formatado());
		assertEquals("-1.000.000,10", new Valor("-1000000,1").formatado());
		assertTrue(new Valor("100,00").comparacao(">=", "100"));
		assertTrue(new Valor("99,99").comparacao("<", new Valor("100,00")));
		assertFalse(new Valor("0,00").comparacao(">", "0,00"));
		Valor partes = new Valor("1.234,05");
		assertEquals("1234", partes.getParteInteira());
		assertEquals("05", partes.getParteDecimal());
	}

	@Test
	void dataLeComparaERecusaDiaInexistente() {
		Data d = new Data("25/12/2025");
		assertEquals("25122025", d.naoFormatado());
		assertEquals("25/12/2025", d.formatado());
		assertEquals("12", d.getMes());
		assertEquals("2025", d.getAno());
		Calendar c = Calendar.getInstance();
		c.setTime(d.asDate());
		assertEquals(25, c.get(Calendar.DAY_OF_MONTH));
		assertTrue(new Data("01/01/2026").maisNova(d));
		assertTrue(d.maisAntiga(new Data("26/12/2025")));
		assertFalse(d.maisNova(new Data("25/12/2025")));
		Data invalida = new Data("31/02/2025");
		assertFalse(invalida.isValida());
		assertNull(invalida.asDate());
		assertFalse(invalida.maisNova(d), "an invalid day is never newer");
	}

	@Test
	void cpfConfereOsDigitosVerificadores() {
		assertTrue(CPF.validaCPF("529.982.247-25"));
		assertTrue(CPF.validaCPF("11144477735"));
		assertFalse(CPF.validaCPF("529.982.247-24"));
		assertFalse(CPF.validaCPF("111.111.111-11"), "repeated digits are refused");
		assertFalse(CPF.validaCPF("1234567890"));
		CPF cpf = new CPF("52998224725");
		assertEquals("529.982.247-25", cpf.formatado());
	}

	static class Ficha extends ObjetoNegocio {
		final Valor total = new Valor(this, "Total Geral");
		final Alfa nome = new Alfa(this, "Nome");
	}

	@Test
	void observadorOuveOCampoPeloNomeSoNaMudancaReal() {
		Ficha ficha = new Ficha();
		List<String> ouvidos = new ArrayList<>();
		ficha.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nome, Object antigo, Object novo) {
				ouvidos.add(nome + ":" + antigo + "->" + novo);
			}
		});
		ficha.total.setConteudo("10,00");
		ficha.total.setConteudo("10");
		ficha.nome.setConteudo("Ana");
		ficha.nome.setConteudo("Ana");
		assertEquals(List.of("Total Geral:0,00->10,00", "Nome:->Ana"), ouvidos);
	}

	@Test
	void colecaoAvisaInsercaoERemocaoTambemPelaLista() {
		Colecao<Ficha> colecao = new Colecao<>(Ficha.class.getName());
		List<String> eventos = new ArrayList<>();
		colecao.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nome, Object antigo, Object novo) {
				eventos.add(nome);
			}
		});
		Ficha a = new Ficha();
		Ficha b = colecao.instanciaNovoObjeto();
		colecao.add(a);
		colecao.itens().add(b);
		colecao.itens().remove(a);
		colecao.itens().removeAll(List.of(b));
		assertEquals(List.of("ObjetoInserido", "ObjetoInserido", "ObjetoRemovido", "ObjetoRemovido"), eventos);
		assertTrue(colecao.itens().isEmpty());
	}
}
