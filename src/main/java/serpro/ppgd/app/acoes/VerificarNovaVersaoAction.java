/*
 * Checks online for a newer release of the program or of its internal tables, then walks the user
 * through the update. verificarUltimaVersao runs the online check and passes the result to
 * verificacaoFinalizada. That method branches three ways: show the error, offer a new program
 * version through confirmarNovaVersao, or download changed tables through atualizarTabelas.
 * Downloads run off the event thread, and every screen change they cause is posted back with
 * SwingUtilities.invokeLater. Two flags, exibirPopups and exibirDicaAtualizar, decide whether the
 * outcome is shown in dialogs or in quieter hints.
 */
package serpro.ppgd.app.acoes;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import jupar.Downloader.DownloadProgress;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;
import net.java.balloontip.styles.RoundedBalloonStyle;
import net.java.balloontip.utils.TimingUtils;

import serpro.ppgd.app.ConstantesMensagens;
import serpro.ppgd.gui.DialogoOcupado;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.JanelaPrincipalIRPF;
import serpro.ppgd.irpf.gui.Toast;
import serpro.ppgd.irpf.gui.update.PainelAvisoVerificarAtualizacoes;
import serpro.ppgd.irpf.gui.update.PainelAvisoVerificarAtualizacoes.IconeAvisoAtualizacao;
import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF.TabelasBasicas;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.update.IRPFUpdateProperties;
import serpro.ppgd.irpf.util.update.IRPFUpdateProperties.TipoAtualizacao;
import serpro.ppgd.irpf.util.update.IRPFUpdater;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.LogPPGD;

public class VerificarNovaVersaoAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    public static final String NOME_ARQ_PROPRIEDADES = "release_properties.xml";

    /**
     * When true, a timed balloon pointing at the Tools menu appears after the user declines an
     * automatic update.
     */
    private boolean exibirDicaAtualizar = true;

    /**
     * When false, error and "no new version" dialogs are suppressed, and table-update success is
     * reported with a toast instead of a dialog.
     */
    private boolean exibirPopups = true;

    @Override
    public void executarAcao(ActionEvent e) {
        verificarUltimaVersao();
    }

    /**
     * Any failure ends up as an AplicacaoException, and verificacaoFinalizada is called in every
     * case. A null result with no exception therefore means there is no new program version, so
     * only the tables are checked.
     */
    public void verificarUltimaVersao() {
        AplicacaoException appException = null;
        IRPFUpdateProperties updateProperties = null;
        try {
            updateProperties = GuiUtil.executarTarefa("Verificando atualização...", 5, () -> {
                return IRPFUpdater.getInstance().verificarUltimaVersaoOnline();
            }, true);
        } catch (AplicacaoException ex) {
			// Kept as-is so its own message reaches the user.
			appException = ex;
        } catch (Exception ex) {
            LogPPGD.erro(ex.getMessage());
            ex.printStackTrace();
            // Unexpected failures are logged and replaced by the generic verification-error
            // message key, so the user never sees the raw exception text.
            appException = new AplicacaoException(ConstantesMensagens.ConstantesEnum.MSG_ATUALIZAR_ERRO_VERIFICACAO.getChave());
        }
        verificacaoFinalizada(IRPFUpdater.getInstance(), updateProperties, appException);
    }

    /**
     * Asks the updater about each TabelasBasicas constant, passing its identifier and current
     * hash, and keeps those that have a newer file. Entries are keyed by identifier, so two tables
     * sharing an identifier would leave only the last one. An empty map means every table is
     * current.
     */
    public Map<String, TabelasBasicas> obterMapaArquivosParaAtualizar(IRPFUpdater irpfUpdater) {
        Map<String, TabelasBasicas> mapaArquivosParaAtualizar = new HashMap<String, TabelasBasicas>();
        for (TabelasBasicas tabela : TabelasBasicas.values()) {
            if (irpfUpdater.temNovaVersaoArquivo(tabela.getIdentificador(), tabela.getHash())) {
                mapaArquivosParaAtualizar.put(tabela.getIdentificador(), tabela);
            }
        }
        return mapaArquivosParaAtualizar;
    }

    public void verificacaoFinalizada(IRPFUpdater irpfUpdater, IRPFUpdateProperties updateProperties, AplicacaoException exception) {
        // The order of checks matters: an exception wins over any properties, and the table check
        // runs only when there is neither an error nor a new program version.
        if (exception != null) {
            if (isExibirPopups()) {
                GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), exception.getMessage());
            }
        } else if (updateProperties != null) {
            confirmarNovaVersao(irpfUpdater, updateProperties);
        } else {
            Map<String, TabelasBasicas> mapaArquivosParaAtualizar = obterMapaArquivosParaAtualizar(irpfUpdater);
            // For example, if two tables report new hashes, both go into a single atualizarTabelas
            // run. With none and popups off, the method ends silently.
            if (mapaArquivosParaAtualizar.size() > 0) {
                atualizarTabelas(irpfUpdater, mapaArquivosParaAtualizar);
            } else {
                if (isExibirPopups()) {
                    GuiUtil.mostrarInfo("atualizar.aviso.semNovaVersao", ConstantesGlobais.EXERCICIO);
                }
            }
        }
    }

	/**
	 * Builds the hint balloon anchored to the main window's Tools menu. The main window must be a
	 * JanelaPrincipalIRPF for the cast to succeed. Drawing on the layered pane puts the balloon
	 * above the window's normal content.
	 */
	public BalloonTip novaInstanciaBalaoDica() {
		BalloonTip balloonTip = new BalloonTip(((JanelaPrincipalIRPF) PlataformaPPGD.getPlataforma().getJanelaPrincipal()).getJMenuFerramentas(), new JLabel(MensagemUtil.getMensagem("atualizar.aviso.dicaMenuFerramentas")), new RoundedBalloonStyle(5, 5, Color.white, Color.gray), Orientation.LEFT_ABOVE, AttachLocation.ALIGNED, 30, 15, true);
		balloonTip.setPadding(10);
		balloonTip.setTopLevelContainer(PlataformaPPGD.getPlataforma().getJanelaPrincipal().getLayeredPane());
		return balloonTip;
	}

    /**
     * Automatic download is offered only when the base folder is writable and the release is not
     * flagged for manual download. Otherwise the user is sent to the manual download page.
     */
    public void confirmarNovaVersao(IRPFUpdater irpfUpdater, IRPFUpdateProperties updateProperties) {
        String titulo = MensagemUtil.getMensagem("atualizar.titulo");
        String mensagem = null;
        PainelAvisoVerificarAtualizacoes painel = null;
        if (irpfUpdater.temPermissaoEscritaPastaBase() && ! updateProperties.isDownloadManual()) {
            // A mandatory update gets its own wording. Both keys are filled with the exercise year
            // and the latest version.
            if (updateProperties.getTipoAtualizacao() == TipoAtualizacao.Obrigatoria) {
                mensagem = "atualizar.confirma.atualizacaoObrigatoria";
            } else {
                mensagem = "atualizar.confirma.novaVersao";
            }
            mensagem = MensagemUtil.getMensagem(mensagem, ConstantesGlobais.EXERCICIO, updateProperties.getUltimaVersao());
            painel = new PainelAvisoVerificarAtualizacoes(titulo, mensagem);
            GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painel, true, "Verificar Atualizações", false, null, null, false, 0, false, true);
            if (painel.isAtualizar()) {
            	// Nothing happens unless verificarDemonstrativoFechado, inherited from ActionAb,
            	// returns true. isFecharDemonstrativoExigido below always reports that closing is
            	// required.
            	if( this.verificarDemonstrativoFechado()) {
	                final PainelDownloadAtualizacoes painelDownload = new PainelDownloadAtualizacoes("Atualizando o IRPF" + ConstantesGlobais.EXERCICIO, GuiUtil.getImage("/icones/png16px/actualize-arrows-couple-in-circle.png"));
	                // The updater calls this progress object from the download thread. It only
	                // computes values; every Swing change is posted to the event thread.
	                final DownloadProgress progress = new DownloadProgress(512) {
	                    public void onProgressChanged(boolean finished) {
	                        // Percentage of bytes received across all files. For example,
	                        // 2,500,000 of 10,000,000 bytes gives 2,500,000*100/10,000,000 = 25.
	                        // Multiplying before dividing keeps integer division from truncating
	                        // to zero.
	                        final long downloaded = (getTotalDownloadedFileSize() * 100) / getTotalDownloadingFileSize();
	                        if (finished) {
	                            // On finish the bar is filled to its maximum whether the transfer
	                            // was cancelled or completed; only the description differs.
	                            if (this.isCanceled()) {
	                                SwingUtilities.invokeLater(new Runnable() {
	                                    @Override
	                                    public void run() {
	                                        painelDownload.getLblDescricao().setText("Transferência de arquivos cancelada.");
	                                        painelDownload.getLblPercentual().setText("");
	                                        painelDownload.getProgressBar().setValue(painelDownload.getProgressBar().getMaximum());
	                                    }
	                                });
	                            } else {
	                                SwingUtilities.invokeLater(new Runnable() {
	                                    @Override
	                                    public void run() {
	                                        painelDownload.getLblDescricao().setText("Transferência de arquivos concluída.");
	                                        painelDownload.getLblPercentual().setText("");
	                                        painelDownload.getProgressBar().setValue(painelDownload.getProgressBar().getMaximum());
	                                    }
	                                });
	                            }
	                        } else {
	                            SwingUtilities.invokeLater(new Runnable() {
	                                @Override
	                                public void run() {
	                                    // The file count is shown 1-based. With 0 files done out
	                                    // of 3, the label reads "Transferindo arquivo 1 de 3".
	                                    painelDownload.getLblDescricao().setText("Transferindo arquivo " + (getTotalDownloadedFiles() + 1) + " de " + getTotalFiles());
	                                    painelDownload.getLblPercentual().setText(downloaded + "% completo");
	                                    painelDownload.getProgressBar().setValue((int) downloaded);
	                                }
	                            });
	                        }
	                    }
	                };
	                painelDownload.getBtnCancelar().addActionListener(new ActionListener() {
	                    @Override
	                    public void actionPerformed(ActionEvent e) {
	                        // Cancelling only sets a flag on the progress object. The download
	                        // loop in IRPFUpdater is expected to notice it, and the outcome is
	                        // read back after download returns.
	                        progress.setCanceled(true);
	                    }
	                });
	                // Runs download, cleanup and the restart decision on a separate thread, so the
	                // event thread stays free to paint the progress dialog.
	                Runnable updatethread = new Runnable() {
	                    @Override
	                    public void run() {
	                        try {
	                            // The dialog is posted instead of shown directly, so this thread
	                            // goes on to start the download without waiting for the dialog.
	                            SwingUtilities.invokeLater(new Runnable() {
	                                @Override
	                                public void run() {
	                                    GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painelDownload, true, "Verificar Atualizações", false, null, null, false, 0, false, true);
	                                }
	                            });
	                            irpfUpdater.download(updateProperties, progress);
	                        } catch (AplicacaoException ex) {
	                            GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), ex.getMessage());
	                            // After an error, the method returns before the cancel/complete
	                            // handling, so no restart is attempted. The finally block still
	                            // closes the progress dialog.
	                            return;
	                        } finally {
	                            SwingUtilities.invokeLater(new Runnable() {
	                                @Override
	                                public void run() {
	                                    GuiUtil.fecharDialog(painelDownload);
	                                }
	                            });
	                        }
	                        // The cancel flag is read only after download returns. A cancel
	                        // therefore shows a warning and keeps the program running.
	                        if (progress.isCanceled()) {
	                            System.out.println("Atualização do IRPF" + ConstantesGlobais.EXERCICIO + ". Transferência de arquivos cancelada.");
	                            GuiUtil.mostrarAviso(GuiUtil.getParent(), MensagemUtil.getMensagem("atualizar.aviso.downloadCancelado"));
	                        } else {
	                            System.out.println("Atualização do IRPF" + ConstantesGlobais.EXERCICIO + ". Transferência de arquivos concluída.");
	                            GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), new PainelAvisoVerificarAtualizacoes("Concluir Atualização", MensagemUtil.getMensagem("atualizar.aviso.update"),
	                                    IconeAvisoAtualizacao.ICONE_OK, null, "OK"), true, "Verificar Atualizações", false, null, null, false, 0, false, true);
	                            // The new version is applied from the onExitPgd hook of a custom
	                            // SairAction. execUpdate therefore runs as part of shutting the
	                            // program down, not while it is still in use. Errors there are
	                            // shown but do not stop the exit.
	                            SairAction fecharAction = new SairAction() {
	                                @Override
	                                protected void onExitPgd() {
	                                    try {
	                                        irpfUpdater.execUpdate(updateProperties);
	                                    } catch (AplicacaoException ex) {
	                                        GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), ex.getMessage());
	                                    }
	                                }
	                            };
	                            // Confirmation is turned off because the user already agreed to
	                            // the update. actionPerformed(null) then starts the exit at once.
	                            fecharAction.setMostrarConfirmacaoFecharPrograma(false);
	                            fecharAction.actionPerformed(null);
	                        }
	                    }
	                };
	                new Thread(updatethread).start();
            	}
            } else {
            	// The user declined the automatic update. If enabled, a balloon pointing at the
            	// Tools menu is shown and closes itself after 10,000 ms (10 seconds).
            	if( this.isExibirDicaAtualizar() ) {
	        		BalloonTip balloonTip = this.novaInstanciaBalaoDica(); 
	        		TimingUtils.showTimedBalloon(balloonTip, 10000, new ActionListener() {
	        			@Override
	        			public void actionPerformed(ActionEvent e) {
	        				balloonTip.closeBalloon();
	        			}
	        		});

                }
            }
        } else {
            // Picks one of four messages: mandatory or optional, crossed with whether the base
            // folder is writable. The text can then explain why the update must be done by hand.
            if (updateProperties.getTipoAtualizacao() == TipoAtualizacao.Obrigatoria) {
                if (irpfUpdater.temPermissaoEscritaPastaBase()) {
                    mensagem = "atualizar.aviso.atualizacaoManualObrigatoria";
                } else {
                    mensagem = "atualizar.aviso.semPermissaoAtualizacao.atualizacaoManualObrigatoria";
                }
            } else {
                if (irpfUpdater.temPermissaoEscritaPastaBase()) {
                    mensagem = "atualizar.aviso.atualizacaoManual";
                } else {
                    mensagem = "atualizar.aviso.semPermissaoAtualizacao.atualizacaoManual";
                }
            }
            mensagem = MensagemUtil.getMensagem(mensagem, ConstantesGlobais.EXERCICIO, updateProperties.getUltimaVersao());
            painel = new PainelAvisoVerificarAtualizacoes(titulo, mensagem, "Sim", "Não");
            GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painel, true, "Verificar Atualizações", false, null, null, false, 0, false, true);
            // On "Sim" the browser is opened at the manual download address. The program then
            // exits without confirmation, even when opening the browser failed and an error was
            // shown.
            if (painel.isAtualizar()) {
                try {
                    irpfUpdater.execNavegador(updateProperties.getEnderecoServidorDownloadManual());
                } catch (AplicacaoException e) {
                    LogPPGD.erro(e.getMessage());
                    GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), e.getMessage());
                }
                SairAction fecharAction = new SairAction();
                fecharAction.setMostrarConfirmacaoFecharPrograma(false);
                fecharAction.actionPerformed(null);
            }
        }
    }

    /**
     * Does nothing, without any message, when the base folder is not writable or
     * verificarDemonstrativoFechado returns false.
     */
    public void atualizarTabelas(final IRPFUpdater irpfUpdater, final Map<String, TabelasBasicas> mapaArquivosParaAtualizar) {
        if (irpfUpdater.temPermissaoEscritaPastaBase()) {
            if( this.verificarDemonstrativoFechado()) {
                final DialogoOcupado dlg = DialogoOcupado.exibeDialogo("Atualizando tabelas internas...");
	            SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {
	                @Override
	                protected Void doInBackground() throws Exception {
	                    System.out.println("Executando download...");
	                    irpfUpdater.download(mapaArquivosParaAtualizar.keySet(), null);
	                    irpfUpdater.update(mapaArquivosParaAtualizar.keySet());
						irpfUpdater.resetUpdateStatus();
	                    return null;
	                }
	                @Override
	                protected void done() {
	                    AplicacaoException ex = null;
	                    try {
	                        get();
	                    } catch (ExecutionException e) {
	                        e.printStackTrace();
	                        Throwable cause = e.getCause();
	                        // Unwraps the real cause so an AplicacaoException keeps its message.
	                        // Any other cause becomes the generic verification-error message.
	                        if (cause != null && cause instanceof AplicacaoException) {
	                            ex = (AplicacaoException) cause;
	                        } else {
	                            ex = new AplicacaoException(ConstantesMensagens.ConstantesEnum.MSG_ATUALIZAR_ERRO_VERIFICACAO.getChave(), e);
	                        }
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                        ex = new AplicacaoException(ConstantesMensagens.ConstantesEnum.MSG_ATUALIZAR_ERRO_VERIFICACAO.getChave());
	                    } finally {
	                        // The busy dialog is closed in finally, so it goes away on both
	                        // success and failure.
	                        SwingUtilities.invokeLater(new Runnable() {
	                            @Override
	                            public void run() {
	                                dlg.finaliza();
	                            }
	                        });
	                        if (ex == null) {
	                            // Each updated table is reloaded in memory, and only then is the
	                            // GUI told the tables changed. Screens that refresh on that notice
	                            // therefore read the new data.
	                            for (TabelasBasicas tabela : mapaArquivosParaAtualizar.values()) {
	                                tabela.carregarTabela();
	                            }
	                            ControladorGui.informarTabelasAtualizadas();
	                            if (VerificarNovaVersaoAction.this.isExibirPopups()) {
	                                GuiUtil.mostrarInfo("atualizar.info.atualizacaoTabelasSucesso");
	                            } else {
	                                Toast.makeText(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("atualizar.info.atualizacaoTabelasSucesso")).display();
	                            }
	                        } else {
	                            GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), ex.getMessage());
	                        }
	                    }
				    }
				};
	            sw.execute();
            }
        }
    }

    public boolean isExibirDicaAtualizar() {
        return exibirDicaAtualizar;
    }

    public void setExibirDicaAtualizar(boolean exibirDicaAtualizar) {
        this.exibirDicaAtualizar = exibirDicaAtualizar;
    }

    public boolean isExibirPopups() {
        return exibirPopups;
    }

    public void setExibirPopups(boolean exibirPopups) {
        this.exibirPopups = exibirPopups;
    }

	/**
	 * Makes the inherited verificarDemonstrativoFechado check apply, so no download starts while a
	 * statement view is open.
	 */
	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

}
