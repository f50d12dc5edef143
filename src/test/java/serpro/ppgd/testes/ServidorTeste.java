package serpro.ppgd.testes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

import org.apache.commons.io.FileUtils;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF.TabelasBasicas;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.util.update.IRPFUpdater;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.servidor.ServicosAtualizacao;
import serpro.ppgd.servidor.ServidorBarramento;

/**
 * The stand-in declaration service for the tests: started once per test JVM on a free loopback port,
 * with the program's service property (aplicacao.servico.url) pointed at it before the client's class
 * reads it. Its clock starts 30 days after the start of the delivery period (tables), at 10:30, and
 * runs from there, so the jobs that only work during the delivery period do.
 */
public final class ServidorTeste {

	public static final String PROPRIEDADE = "aplicacao.servico.url";

	private static ServidorBarramento servidor;
	private static File pasta;
	private static int porta;

	private ServidorTeste() {
	}

	/** Starts the service unless it runs; returns it. */
	public static synchronized ServidorBarramento iniciar() throws IOException {
		if (servidor == null) {
			pasta = Files.createTempDirectory("dados-servidor").toFile();
			pasta.deleteOnExit();
			// Port 0 lets the system pick a free port.
			ServidorBarramento novo = new ServidorBarramento(0, pasta, relogioNoPrazoDeEntrega());
			System.setProperty(PROPRIEDADE, novo.getUrlBase());
			// Set in both places: the system property, and the program's own properties.
			FabricaUtilitarios.getProperties().setProperty(PROPRIEDADE, novo.getUrlBase());
			// Reading the constant loads the client class if nothing did, so it takes up the
			// address just set.
			String base = baseDoCliente();
			if (!base.equals(novo.getUrlBase())) {
				// The client read its base before this (another test loaded it): serve there.
				URI uri = URI.create(base);
				// Only a loopback address is served. The first server is stopped either way,
				// freeing its port.
				if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost())) {
					novo.parar();
					throw new IllegalStateException("O cliente do serviço já aponta para fora desta máquina: " + base);
				}
				novo.parar();
				// The same data folder and the same kind of clock, on the port the client already
				// uses.
				novo = new ServidorBarramento(uri.getPort(), pasta, relogioNoPrazoDeEntrega());
			}
			novo.iniciar();
			servidor = novo;
			porta = novo.getPorta();
		}
		return servidor;
	}

	/** The base URL the client uses (fixed when its class loads). */
	public static String baseDoCliente() {
		return BarramentoIRPFService.URL_DATA_HORA.substring(0,
				BarramentoIRPFService.URL_DATA_HORA.length() - "/dataHora".length());
	}

	/** A clock that starts 30 days after the start of the delivery period, at 10:30, and runs. */
	public static Clock relogioNoPrazoDeEntrega() {
		return relogioEm(new Data(TabelaDatasIRPF.ConstantesDatas.dataInicioRecepcao.getDataFormatada()), 30);
	}

	/** A clock that starts on the day given plus some days, at 10:30, and runs. */
	public static Clock relogioEm(Data dia, int diasDepois) {
		// The day is taken in the system zone. Start day D with 30 gives D+30 at 10:30.
		LocalDateTime inicio = LocalDateTime.of(dia.asDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate().plusDays(diasDepois),
				LocalTime.of(10, 30));
		Clock maquina = Clock.systemDefaultZone();
		// The offset is fixed here, so the clock then advances in real time from that start.
		return Clock.offset(maquina, Duration.between(LocalDateTime.now(maquina), inicio));
	}

	/** Stops the service (the port stays reserved for religar). */
	public static synchronized void parar() {
		// servidor stays set, so iniciar does not start another; throws NullPointerException if
		// never started.
		servidor.parar();
	}

	/** Starts the service again on the same port, with the same clock. */
	public static synchronized void religar() throws IOException {
		// porta is the port actually bound, even when the first start asked for port 0.
		ServidorBarramento novo = new ServidorBarramento(porta, pasta, servidor.getRelogio());
		novo.iniciar();
		servidor = novo;
	}

	/**
	 * The folder the stand-in publishes updates from (its data folder's "atualizacao"), with the
	 * program's update address pointed at the stand-in.
	 */
	public static File publicarAtualizacoes() throws IOException {
		File publicada = new File(iniciar().getPastaDados(), ServicosAtualizacao.PASTA_ATUALIZACAO);
		FabricaUtilitarios.getProperties().setProperty(IRPFUpdater.PROPRIEDADE_URL, baseDoCliente() + "/atualizacao");
		return publicada;
	}

	/**
	 * Removes what the stand-in publishes and what the program downloaded from it (the tables it
	 * installed give way to the program's own again), and the program's update address.
	 */
	public static void limparAtualizacoes() throws IOException {
		FabricaUtilitarios.getProperties().remove(IRPFUpdater.PROPRIEDADE_URL);
		FileUtils.deleteDirectory(new File(iniciar().getPastaDados(), ServicosAtualizacao.PASTA_ATUALIZACAO));
		FileUtils.deleteDirectory(IRPFUpdater.getInstance().getPastaAtualizacao());
		IRPFUpdater.getInstance().resetUpdateStatus();
		for (TabelasBasicas t : TabelasBasicas.values()) {
			// Only a table whose updated file existed and was deleted is reloaded, from the
			// program's own copy.
			if (t.getArquivoAtualizado().delete()) {
				t.carregarTabela();
			}
		}
	}

	/** The program's own copy of the table, as shipped. */
	public static byte[] tabelaDoPrograma(TabelasBasicas tabela) throws IOException {
		// getResourceAsStream gives null for a missing resource, so readAllBytes then throws
		// NullPointerException.
		try (InputStream in = TabelasBasicas.class.getResourceAsStream("/tabelas/" + tabela.getIdentificador())) {
			return in.readAllBytes();
		}
	}

	/**
	 * Makes the program forget the server date it keeps for some seconds (ControladorGui), so that
	 * its next dataAtual/emFaseEntrega asks the service again.
	 */
	public static void esquecerDataServidor() throws ReflectiveOperationException {
		// Depends on the private static field's name. Null clears the cached moment of the last
		// query.
		Field f = ControladorGui.class.getDeclaredField("dataConsultaDataAtual");
		f.setAccessible(true);
		f.set(null, null);
	}
}
