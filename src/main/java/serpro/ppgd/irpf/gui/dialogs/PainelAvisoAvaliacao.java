/*
 * Shows a dialog panel that tells the user they will be sent to the IRPF evaluation page,
 * optionally behind a captcha, and opens that page once the service returns a link. Construction
 * builds the Swing components; for an anonymous user with the captcha flag set it asks the
 * inherited captcha logic for an image, and otherwise it hides the captcha block. Pressing the
 * evaluate button starts a SwingWorker that calls BarramentoIRPFService off the event thread while
 * configurarPainel locks the controls. The worker's done callback opens the browser or reports
 * errors, then either reloads the captcha or closes the dialog. Closing the window cancels both
 * the captcha work and any running worker.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.concurrent.ExecutionException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;
import javax.swing.text.PlainDocument;

import org.jdesktop.swingx.JXBusyLabel;

import serpro.ppgd.app.acoes.HabilitarAvaliacaoAction;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.nuvem.CaptchaDocumentFilter;
import serpro.ppgd.irpf.gui.nuvem.PainelCaptchaAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.RetornoBarramento;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

public class PainelAvisoAvaliacao extends PainelCaptchaAb implements WindowListener{

    /**
     * Fixed at construction; the evaluate button handler forwards both flags to
     * obterLinkAvaliacao.
     */
    private boolean usuarioLogado;
    private boolean exibirCaptcha;
    private String protocolo;
    /**
     * Worker for the latest evaluation request. It is null until the button is first pressed and
     * is replaced on each press, so cancelarAvaliacao only ever sees the most recent one.
     */
    private SwingWorker<RetornoBarramento, Void> sw;
    private JButton btnAtualizarCaptcha;
    private JButton btnAvaliar;
    private JButton btnOuvirCaptcha;
    private JCheckBox chkDesabilitaAvaliacao;
    private JEditAlfa edtCaptcha;
    private JLabel jLabel2;
    private JLabel lblAvisoAvaliacao;
    private JLabel lblCaptcha;
    /**
     * Declared as a JLabel but always created as a JXBusyLabel in initComponents. getLabelOcupado
     * casts it, so it must stay a JXBusyLabel.
     */
    private JLabel lblOcupado;
    private JPanel pnlCaptcha;
    
    public PainelAvisoAvaliacao(String protocolo, boolean usuarioLogado, boolean exibirCaptcha) {
        this.usuarioLogado = usuarioLogado;
        this.exibirCaptcha = exibirCaptcha;
        this.protocolo = protocolo;
        this.sw = null;
        // initComponents must run before the busy label is hidden and before iniciarPainel,
        // because both use components that are null until then.
        initComponents();
        
        getLabelOcupado().setVisible(false);
        iniciarPainel(usuarioLogado, exibirCaptcha);        
    }
    
    /**
     * The captcha is shown only for the pair (not logged in, show captcha). Worked case: (false,
     * true) fetches an image, while (true, true), (false, false) and (true, false) hide
     * pnlCaptcha, leaving only the notice, the checkbox and the button.
     */
    public void iniciarPainel(boolean usuarioLogado, boolean exibirCaptcha) {
        if (!usuarioLogado && exibirCaptcha) {
            obterCaptcha();
        } else {
            pnlCaptcha.setVisible(false);
        }
    }
    
    /**
     * The parameters shadow the fields of the same name and are captured by the worker. They
     * decide which service call is made and whether a wrong captcha is retried.
     */
    public void obterLinkAvaliacao(final boolean usuarioLogado, final boolean exibirCaptcha){
    	sw = new SwingWorker<RetornoBarramento, Void>() {
    		// Runs off the event thread. Both branches pass only protocolo, choosing between the
    		// logged-in call and the anonymous call.
    		protected RetornoBarramento doInBackground() throws Exception {
    			if (usuarioLogado){
    				return BarramentoIRPFService.obterLinkAvaliacaoUsuarioLogado(protocolo);
    			} else {
    				return BarramentoIRPFService.obterLinkAvaliacaoUsuarioAnonimo(protocolo);
    			}
            }
            
    		// Runs on the event thread after the background call ends, including after a
    		// cancellation.
    		protected void done() {
    			boolean captchaIncorreto = false;
	            try {
	            	RetornoBarramento retorno = get();
                    // Only code "00" opens the browser with the returned content. Any other code
                    // goes straight to finally, and the dialog closes without a message.
                    if ("00".equals(retorno.getCodigoRetorno())) {
                    	NavegadorHtml.executarNavegadorComMsgErro(retorno.getConteudo());
                    }
	            } catch (ExecutionException ex) {
	            	ex.printStackTrace();
	            	Throwable cause = ex.getCause();
	            	String mensagem = null;
	            	if (cause != null && cause instanceof BarramentoException) {
	            		BarramentoException be = (BarramentoException) cause;
	            		if ("90".equals(be.getCodigoRetorno())) {
	            			captchaIncorreto = true;
	            		}
	            		mensagem = cause.getMessage();
	            	} else {
	            		mensagem = "Não foi possível iniciar a avaliação.";
	            	}
	            	GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), mensagem);
	            } catch (Throwable th) {
	            	System.err.println("Operação cancelada pelo usuário...");
	            	th.printStackTrace();
	            } finally {
	            	// Always unlocks the controls first. Worked case: a wrong captcha (code "90")
	            	// with exibirCaptcha true reloads the image and keeps the dialog open for
	            	// another try. With exibirCaptcha false, or on success, cancellation or any
	            	// other error, the dialog closes.
	            	configurarPainel(false);
	            	if (captchaIncorreto && exibirCaptcha) {
	            		obterCaptcha();
	            	} else {
	            		GuiUtil.fecharDialog(PainelAvisoAvaliacao.this);
	            	}
                }
            }
        };
    	// Controls are locked before the worker starts, so the evaluate button cannot launch a
    	// second request while one is running; done unlocks them.
    	configurarPainel(true);
    	sw.execute();
    }
    
    /**
     * Passing true shows and animates the busy label and disables the three buttons and the
     * captcha answer. Passing false reverses every one of these.
     */
    public void configurarPainel(boolean ocupado) {
        getLabelOcupado().setVisible(ocupado);
        getLabelOcupado().setBusy(ocupado);

        getBtnOk().setEnabled(!ocupado);
        getBtnAtualizar().setEnabled(!ocupado);
        getBtnAudio().setEnabled(!ocupado);
        
        getRespostaCaptcha().setHabilitado(!ocupado);
    }
    
    /**
     * Cancels, with interruption, only a worker that exists and has not finished. Its done
     * callback still runs: get() throws CancellationException, and the finally block closes the
     * dialog.
     */
    private void cancelarAvaliacao(){
    	if (sw != null && !sw.isDone()) {
    		sw.cancel(true);
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblAvisoAvaliacao = new JLabel();
        chkDesabilitaAvaliacao = new JCheckBox();
        btnAvaliar = new JButton();
        pnlCaptcha = new JPanel();
        lblCaptcha = new JLabel();
        jLabel2 = new JLabel();
        btnAtualizarCaptcha = new JButton();
        btnOuvirCaptcha = new JButton();
        edtCaptcha = new JEditAlfa();
        // Created as a JXBusyLabel so that getLabelOcupado can cast it and configurarPainel can
        // call setBusy.
        lblOcupado = new JXBusyLabel();

        lblAvisoAvaliacao.setFont(FontesUtil.FONTE_NORMAL);
        lblAvisoAvaliacao.setForeground(new Color(0, 74, 106));
        lblAvisoAvaliacao.setText("Agora você será direcionado para a página de avaliação do IRPF "+ConstantesGlobais.EXERCICIO+".");

        chkDesabilitaAvaliacao.setBackground(new Color(241, 245, 249));
        chkDesabilitaAvaliacao.setFont(FontesUtil.FONTE_NORMAL);
        chkDesabilitaAvaliacao.setForeground(new Color(0, 74, 106));
        chkDesabilitaAvaliacao.setText("Não exibir mais este aviso");
        chkDesabilitaAvaliacao.setOpaque(true);
        // Fires on both checking and unchecking, so the stored preference follows the box either
        // way.
        chkDesabilitaAvaliacao.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chkDesabilitaAvaliacaoItemStateChanged(evt);
            }
        });

        btnAvaliar.setText("Avaliar o IRPF");
        btnAvaliar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAvaliarActionPerformed(evt);
            }
        });

        lblCaptcha.setText("");

        jLabel2.setFont(FontesUtil.FONTE_NORMAL);
        jLabel2.setForeground(new Color(0, 74, 106));
        jLabel2.setText("Para prosseguir, digite os caracteres ao lado");

        btnAtualizarCaptcha.setIcon(GuiUtil.getImage("/icones/reload.png"));
        btnAtualizarCaptcha.setText("");
        btnAtualizarCaptcha.setToolTipText("Atualizar Imagem");
        btnAtualizarCaptcha.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAtualizarCaptchaActionPerformed(evt);
            }
        });

        btnOuvirCaptcha.setIcon(GuiUtil.getImage("/icones/audio.png"));
        btnOuvirCaptcha.setText("");
        btnOuvirCaptcha.setToolTipText("Ouvir Caracteres");
        btnOuvirCaptcha.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnOuvirCaptchaActionPerformed(evt);
            }
        });

        // Assumes the JEditAlfa editor is a JTextField backed by a PlainDocument, since otherwise
        // the casts throw. The CaptchaDocumentFilter then screens every insert, replace and remove
        // on the captcha answer.
        PlainDocument documentoCaptcha = (PlainDocument) ((JTextField) edtCaptcha.getComponenteEditor()).getDocument();
        documentoCaptcha.setDocumentFilter(new CaptchaDocumentFilter());

        GroupLayout pnlCaptchaLayout = new GroupLayout(pnlCaptcha);
        pnlCaptcha.setLayout(pnlCaptchaLayout);
        // Left column holds the refresh and audio buttons and the 225-wide image label. The right
        // column holds the instruction label and the 206-wide answer field.
        pnlCaptchaLayout.setHorizontalGroup(
                pnlCaptchaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlCaptchaLayout.createSequentialGroup().addGroup(pnlCaptchaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlCaptchaLayout.createSequentialGroup().addComponent(btnAtualizarCaptcha).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnOuvirCaptcha)).addComponent(lblCaptcha, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlCaptchaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel2).addComponent(edtCaptcha, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE)));
        // The 60-high image sits beside the instruction label and answer field, with the refresh
        // and audio buttons in a row below both.
        pnlCaptchaLayout.setVerticalGroup(
                pnlCaptchaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlCaptchaLayout.createSequentialGroup().addGroup(pnlCaptchaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblCaptcha, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addGroup(pnlCaptchaLayout.createSequentialGroup().addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edtCaptcha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlCaptchaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnAtualizarCaptcha).addComponent(btnOuvirCaptcha))));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The bottom row puts the checkbox at the left, then a stretchable gap, the 38-wide busy
        // label and the evaluate button at the right. The notice and the captcha block span the
        // full width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pnlCaptcha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(chkDesabilitaAvaliacao).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblOcupado, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnAvaliar)).addComponent(lblAvisoAvaliacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // Top to bottom: notice, captcha block, a fixed 35-pixel gap, then the bottom row, with
        // the 30-high busy label aligned to the trailing edge.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(lblAvisoAvaliacao).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(pnlCaptcha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(35, 35, 35).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblOcupado, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(chkDesabilitaAvaliacao).addComponent(btnAvaliar))).addContainerGap()));
    }

    private void btnAvaliarActionPerformed(ActionEvent evt) {
        // Passes the stored flags, so the request matches how the panel was built.
        obterLinkAvaliacao(usuarioLogado, exibirCaptcha);
    }

    private void btnAtualizarCaptchaActionPerformed(ActionEvent evt) {
        obterCaptcha();
    }

    private void btnOuvirCaptchaActionPerformed(ActionEvent evt) {
        obterAudioCaptcha();
    }

    private void chkDesabilitaAvaliacaoItemStateChanged(ItemEvent evt) {
        // Creates a new action object on each change; the boolean is true when the box has just
        // been checked.
        HabilitarAvaliacaoAction a = new HabilitarAvaliacaoAction();
        a.naoExibirAvaliacaoMarcado(evt.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * Overrides of PainelCaptchaAb members that expose this panel's components. configurarPainel
     * relies on the busy label, button and answer getters.
     */
    @Override
    protected JLabel getImagemCaptcha() {
        return lblCaptcha;
    }

    @Override
    protected Informacao getRespostaCaptcha() {
        return edtCaptcha.getInformacao();
    }

    @Override
    public JXBusyLabel getLabelOcupado() {
        // The cast holds because initComponents always creates lblOcupado as a JXBusyLabel.
        return (JXBusyLabel) lblOcupado;
    }

    @Override
    public JButton getBtnOk() {
        return btnAvaliar;
    }

    @Override
    public JButton getBtnAtualizar() {
        return btnAtualizarCaptcha;
    }

    @Override
    public JButton getBtnAudio() {
        return btnOuvirCaptcha;
    }

    @Override
    public JComponent getComponenteResposta() {
        return edtCaptcha;
    }
    
    /**
     * Only windowClosing does anything; the other WindowListener callbacks are empty.
     */
    @Override
	public void windowOpened(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// The inherited cancelar runs first, then any pending evaluation worker is cancelled.
		cancelar();
		cancelarAvaliacao();
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}
}
