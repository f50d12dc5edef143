/*
 * Abstract Swing table whose cells, apart from column 0, are all edited through one shared numeric
 * text editor, with editing driven from the keyboard. The constructor wires everything in a fixed
 * order and does nothing in design mode; the model must be in place before preparaEditores, since
 * editors are attached per column of the current column model. A key press on an editable cell
 * clears it and parks the typed character in veioDoKeyListener; when the editor component gains
 * focus that character becomes its text. Moving on after Enter and validating before and after an
 * edit go through proximaCelula and the two validation hooks, which do nothing here.
 */
package serpro.ppgd.irpf.gui.gcap.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.table.JComponentCellEditor;
import serpro.ppgd.irpf.gui.table.JPPGDTable;
import serpro.ppgd.irpf.gui.table.editors.PPGDCellEditorIf;
import serpro.ppgd.irpf.gui.table.editors.PPGDDefaultEditor;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

public abstract class GCAPTableAb extends JPPGDTable {
	private static final long serialVersionUID = 1L;	
	/**
	 * Character typed on a selected cell before editing began, handed from the key listeners to
	 * the editor's focusGained; a space means nothing is pending.
	 */
	private char veioDoKeyListener = ' ';
	private PPGDDefaultEditor editorDefault = null;
	
	/**
	 * Called by the constructor when no model is given, so a subclass must set a model there for
	 * the later setup steps to work on.
	 */
	protected abstract void iniciaModelVazio();	
	
	public GCAPTableAb(){
		this(null);
	}

	public GCAPTableAb(TableModel model){
		// In design mode the table is left unconfigured: no model, editors, listeners or tooltips.
		if (!PlataformaPPGD.isEmDesign()) {
			setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			configurarToolTip();
			configuraLayoutHeader();
			if (model==null) {
				iniciaModelVazio();
			} else {
				setModel(model);
			}
			configuraLayout();
			setaDefaultRenderers();
			preparaEditores();
			configurarKeyListenerEditor();
			// Two key listeners end up registered, this one and the one from
			// configurarKeyListenerEditor, and both run on every key press; only this one is kept
			// in defaultKeyAdapter.
			addKeyListener(defaultKeyAdapter = new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                	// Turned on for every key so that a key which starts editing hands focus to
                	// the editor; it is switched off again below for navigation keys and rejected
                	// characters.
                	setSurrendersFocusOnKeystroke(true);	
                	int row = getSelectedRow();
            		int col = getSelectedColumn();
                	// Column 0 is not edited through the text editor (see instanciaCellEditor), so
                	// keys there are left to the table.
                	if(col == 0) {
                		return;
                	}
                    // F12 pops up an Aviso naming the cell. Example: row 2 with no row headers and
                    // column headers {"", "Valor"} at column 1 gives "Linha 3. Coluna Valor".
                    if (e.getKeyCode() == KeyEvent.VK_F12) {
            			String txtAviso = "";
            			if (accessibleRowHeader!=null) {
            				// An empty row header falls back to the 1-based row number.
            				String linha = "".equals(accessibleRowHeader[row])? String.valueOf(row + 1):accessibleRowHeader[row];
            				txtAviso = "Linha "+linha;
            			} else {
            				txtAviso = "Linha "+String.valueOf(row + 1);
            			}
            			if (accessibleColumnHeader!=null) {
            				String coluna = "".equals(accessibleColumnHeader[col])? "" : accessibleColumnHeader[col];
            				txtAviso += ". Coluna "+coluna;
            			}
            			if (!"".equals(txtAviso)) {
            				new Aviso(txtAviso);
            			}    			
                    }
                    // Enter on a read-only cell moves on through proximaCelula; on an editable one
                    // it starts editing and focuses the editor.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER)  {
                    	setSurrendersFocusOnKeystroke(true);
                    	if (row != -1 && col != -1) {
                    		if (!isCellEditable(row,col)) {
                    			proximaCelula(row,col);
                    			return;
                    		}
                    		editarCelula(row,col);
                    	}
                    }
                    if (e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_F1) {
                    	return;
                    }
                    int ch = e.getKeyCode();
                	// True only for keys that should type into the cell: no tab, Enter, backspace,
                	// delete, arrow, Shift or Alt key, and no Alt, Shift, AltGr or Ctrl held.
                	boolean eventosEhInclusao = (
                			ch != KeyEvent.VK_TAB
                			&& ch != KeyEvent.VK_ENTER
                			&& ch != KeyEvent.VK_BACK_SPACE
                			&& ch != KeyEvent.VK_DELETE
                			&& ch != KeyEvent.VK_LEFT
                			&& ch != KeyEvent.VK_RIGHT
                			&& ch != KeyEvent.VK_UP
                			&& ch != KeyEvent.VK_DOWN
                			&& ch != KeyEvent.VK_SHIFT
                			&& ch != KeyEvent.VK_ALT
                			&& !e.isAltDown()
                			&& !e.isShiftDown()
                			&& !e.isAltGraphDown()
                			&& !e.isControlDown());
                	if (eventosEhInclusao) { 
            			// With no cell selected the keystroke is rejected, with feedback only when
            			// the editor at (0,0) is a PPGDCellEditorIf.
            			if (row == -1 || col == -1) {
                    		if (!(getCellEditor(0, 0) instanceof PPGDCellEditorIf)) {
                    			return;
                    		}
                    		PPGDCellEditorIf cellEditor = ((PPGDCellEditorIf)getCellEditor(0,0));
                    		cancelaKeyTyped(e, cellEditor);
                			return;
            			}
            			if (!isCellEditable(row, col)) {
            				return;
            			}
            			PPGDCellEditorIf cellEditor = ((PPGDCellEditorIf)getCellEditor(row, col));
            			// Value editors accept only digits, minus and comma as the first
            			// character; anything else is swallowed with error feedback.
            			if (cellEditor.getEditCampo() instanceof JEditValor) {
                			boolean ehCaracterValido = Character.isDigit(e.getKeyChar()) || e.getKeyChar() == '-' || e.getKeyChar() == ',' || e.getKeyCode() == KeyEvent.VK_ENTER;
                    		if (!ehCaracterValido) {
                        		cancelaKeyTyped(e, cellEditor);
                        		return;
                    		}
            			}
                		// The cell is emptied before editing starts, so the typed character
                		// replaces the old value instead of being appended to it.
                		setValueAt("", row, col);
                		veioDoKeyListener = e.getKeyChar();
                	} else {
                    	// Navigation and modifier keys must keep focus in the table, so focus
                    	// surrender is switched off for them.
                    	setSurrendersFocusOnKeystroke(false);
                	}
                	return;
                }
                // Swallows the keystroke: an undefined char plus consume keeps it out of the
                // editor, the look and feel gives its error feedback, and the observers of the
                // editor's Informacao are notified.
                private void cancelaKeyTyped(KeyEvent e, PPGDCellEditorIf cellEditor) {
					setSurrendersFocusOnKeystroke(false);
					e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
                	e.consume();
                	UIManager.getLookAndFeel().provideErrorFeedback(cellEditor.getEditCampo().getComponenteFoco());
                	cellEditor.getEditCampo().getInformacao().disparaObservadores();
				}
            });				
		}
	}

	public FocusAdapter getDefaultFocusAdapter() {
		return defaultFocusAdapter;
	}

	/**
	 * Accessibility labels indexed by row and by column as returned by getSelectedRow and
	 * getSelectedColumn; only the F12 announcement reads them.
	 */
	protected String[] accessibleRowHeader;
	public String[] accessibleColumnHeader;
	/**
	 * Undecorated popup window showing one line of text, exposed to assistive technology as a
	 * label whose name is that text; it closes on the first typed key, click or loss of focus.
	 */
	class Aviso extends JFrame implements Accessible {

    	private String texto;
    	
        Aviso(String texto) {
        	this.texto = texto;
        	JPanel p = new JPanel();
        	p.setBackground(Color.WHITE);
        	p.setBorder(BorderFactory.createLineBorder(Color.BLACK));
            p.add(new JLabel(texto), BorderLayout.CENTER);
            getContentPane().add(p);
            addKeyListener(new KeyAdapter() {
                public void keyTyped(KeyEvent e) {
                    close();
                }
            });
            addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    close();
                }
            });
            addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					close();
				}
            });
            setUndecorated(true);
            setLocationRelativeTo(null);
            pack();
            setVisible(true);
            // Focus is requested so that the key and focus listeners above can close the window.
            requestFocusInWindow();
        }

        private void close() {
            setVisible(false);
            dispose();                
        }
        
        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleAviso();
            }
            return accessibleContext;
        }
        
        protected class AccessibleAviso extends AccessibleJComponent {

            protected AccessibleAviso() {
                super();
            }   
            
            public String getAccessibleName() {
            	return texto;
            }   

           public AccessibleRole getAccessibleRole() {
               return AccessibleRole.LABEL;
           }   

        }  
	}    
	
    /**
     * Registers a second key listener. It differs from the constructor's: Enter with no selection
     * calls proximaCelula(0,0), F12 is ignored, a no-selection key returns without feedback, and
     * the digit, minus and comma check applies to every editor, which must be a PPGDCellEditorIf.
     */
    protected void configurarKeyListenerEditor() {
		addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
            	setSurrendersFocusOnKeystroke(true);	
            	int row = getSelectedRow();
        		int col = getSelectedColumn();
            	if(col == 0) {
            		return;
            	}
                if (e.getKeyCode() == KeyEvent.VK_ENTER)  {
                	setSurrendersFocusOnKeystroke(true);
                	if (row== -1 || col== -1) {
                		proximaCelula(0,0);
                		return;
                	}
                	if (!isCellEditable(row,col)) {
                		proximaCelula(row,col);
                		return;
                	}
                	editarCelula(row,col);
                }
                if (e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_F1) {
                	return;
                }
                int ch = e.getKeyCode();
            	boolean eventosEhInclusao = (ch != KeyEvent.VK_TAB
            			&& ch != KeyEvent.VK_ENTER
            			&& ch != KeyEvent.VK_DELETE
            			&& ch != KeyEvent.VK_LEFT
            			&& ch != KeyEvent.VK_RIGHT
            			&& ch != KeyEvent.VK_UP
            			&& ch != KeyEvent.VK_DOWN
            			&& ch != KeyEvent.VK_SHIFT
            			&& ch != KeyEvent.VK_ALT
            			&& ch != KeyEvent.VK_BACK_SPACE
            			&& !e.isAltDown()
            			&& !e.isShiftDown()
            			&& !e.isAltGraphDown()
            			&& !e.isControlDown());
            	if (eventosEhInclusao) { 
        			if (row == -1 || col == -1 || !isCellEditable(row,col)) {
            			return;
        			}
        			PPGDCellEditorIf cellEditor = ((PPGDCellEditorIf)getCellEditor(row, col));
        			boolean ehCaracterValido = Character.isDigit(e.getKeyChar()) || e.getKeyChar() == '-' || e.getKeyChar() == ',' || e.getKeyCode() == KeyEvent.VK_ENTER;
                	if (!ehCaracterValido) {
                		cancelaKeyTyped(e, cellEditor);
                    	return;
                	}
            		setValueAt("", row, col);
            		veioDoKeyListener = e.getKeyChar();
            	} else {
                	setSurrendersFocusOnKeystroke(false);
            	}
            	return;
            }
            private void cancelaKeyTyped(KeyEvent e, PPGDCellEditorIf cellEditor) {
				setSurrendersFocusOnKeystroke(false);
				e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
            	e.consume();
            	UIManager.getLookAndFeel().provideErrorFeedback(cellEditor.getEditCampo().getComponenteFoco());
            	cellEditor.getEditCampo().getInformacao().disparaObservadores();
			}
        });
	}

	/**
	 * Subclasses can return false to skip tooltip registration in configurarToolTip.
	 */
	protected boolean hasToolTip(){
    	return true;
    }  
    
	protected void configurarToolTip() {
		if(hasToolTip()){
	        ToolTipManager.sharedInstance().registerComponent(this);
	        addMouseMotionListener(new MouseMotionAdapter() {
	            public void mouseMoved(MouseEvent me) {
	            	// Cleared first so the tooltip of the previous cell is not kept while the new
	            	// text is worked out.
	            	setToolTipText("");
	            	int lin = rowAtPoint(new Point(me.getX(), me.getY()));
	            	int col = columnAtPoint(new Point(me.getX(), me.getY()));	
	            	String msg = null;
	            	// Column 0 and points outside any cell get a null text, which shows no
	            	// tooltip.
	            	if(col!=-1 && lin!=-1 && col!=0){
	            		String info = "";
	            		if(getModel() instanceof GCAPTableModelAb) {
	            			info =((GCAPTableModelAb) getModel()).getValorExibir(lin,col);
	            		} else if (getModel() instanceof IRPFTableModelAb) {
	            			info = ((IRPFTableModelAb) getModel()).getValorExibir(lin,col);
	            		}
	            		if(info!=null){
	            			// The HTML wrapper makes Swing render the display text as HTML.
	            			msg = "<HTML>"+info+"</HTML>";
	            		}
	            	}
	            	setToolTipText(msg);
	            }
	        });	
		}
	}  
	
    protected void setaDefaultRenderers() {
    }
    
    /**
     * The table keeps its own height instead of stretching to fill the viewport.
     */
    public boolean getScrollableTracksViewportHeight() {
		return false;
	}    
    
	private FocusAdapter defaultFocusAdapter;
	
	private KeyAdapter defaultKeyAdapter;	
    
    /**
     * Builds the single editor that instanciaCellEditor hands to every column except 0, then
     * installs editors on each column of the current column model; columns added later get none.
     */
    public void preparaEditores() {	
    	TableColumnModel cm = getColumnModel();
    	setEditorDefault(new PPGDDefaultEditor(new JEditValor(new Valor())));
    	// One click is enough to start editing.
    	getEditorDefault().setClickCountToStart(1);
    	// The editor text uses the default label font rather than the font of the wrapped field.
    	Font fonteDefault = new JLabel().getFont();
    	getEditorDefault().getEditCampo().getComponenteEditor().setFont(fonteDefault);
    	((JTextField)getEditorDefault().getComponent()).addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if(isEditing()){
					int row = getEditingRow();
		    		int col = getEditingColumn();
					getColumnModel().getColumn(col).getCellEditor().stopCellEditing();
					proximaCelula(row,col);
				}
			}
    	});
    	// Kept in defaultFocusAdapter; records the cell being edited on focus gain, because by
    	// focus loss the table may no longer report it.
    	getEditorDefault().getComponent().addFocusListener(defaultFocusAdapter = new FocusAdapter() {
			boolean keyListener = false;
			private int linhaEditada = -1;
			private int colunaEditada = -1;
    		public void focusGained(FocusEvent e) {	
				linhaEditada = getEditingRow();
				colunaEditada = getEditingColumn();
		    	// A pending character from the key listeners replaces the text that prepareEditor
		    	// put in, since prepareEditor runs before the editor gains focus.
		    	if(veioDoKeyListener!=' '){
		    		((JTextField)getEditorDefault().getComponent()).setText(String.valueOf(veioDoKeyListener));
		    		veioDoKeyListener = ' ';
		    		keyListener = true;
		    	}
		    	// Selection is set later through invokeLater so it is applied after the text
		    	// field's own focus handling. Example: "1.234,56" is fully selected (0 to 8),
		    	// while a pending "7" leaves the caret after it (1 to 1). The length comes from
		    	// the trimmed text.
		    	final String texto = ((JTextField)getEditorDefault().getComponent()).getText().trim();
				SwingUtilities.invokeLater(new Runnable() {
		    	      public void run() {
		    	    			int pos = texto.length();
		    	    			if (keyListener) {
		    	    				((JTextField)getEditorDefault().getComponent()).setSelectionStart(1);
		    	    				((JTextField)getEditorDefault().getComponent()).setSelectionEnd(1);
		    	    				keyListener = false;
		    	    			} else {
									((JTextField)getEditorDefault().getComponent()).setSelectionStart(0);
									((JTextField)getEditorDefault().getComponent()).setSelectionEnd(pos);
		    	    			}
		    	    			// The pre-edit hook gets column first, then row.
		    	    			executaValidacaopreEdicao(colunaEditada, linhaEditada);
		    	      }
		    	});
    		}
    		public void focusLost(FocusEvent e) {	
    			/*
		    	 * Usa a coluna e a linha guardadas em focusGained, pois a tabela
		    	 * pode não informar mais a célula em edição neste momento.
		    	 */
				if (colunaEditada>= 0) {
					// Skipped when no cell was being edited at focus gain, which leaves
					// colunaEditada at -1; otherwise the edit is committed before the post-edit
					// hook runs.
					getColumnModel().getColumn(colunaEditada).getCellEditor().stopCellEditing();
					executaValidacaoAposEdicao(colunaEditada,linhaEditada);
				}
    		}
    	});
    	
    	for (int i = 0; i < cm.getColumnCount(); i++) {
    		getColumnModel().getColumn(i).setCellEditor(instanciaCellEditor(i));
    	}
    }

    /**
     * Column 0 gets a JComponentCellEditor and every other column shares the same default editor
     * instance.
     */
    protected TableCellEditor instanciaCellEditor(int col) {
    	if(col==0){
    		return new JComponentCellEditor();
    	} else {
    		return getEditorDefault();
    	}
	}  
    
	/**
	 * Takes column first, then row, and selects that single cell.
	 */
	public void selecionaCelula(int col,int lin) {
		setRowSelectionInterval(lin,lin);
		setColumnSelectionInterval(col, col);
	}	    
	
	/**
	 * Requesting focus on the editor component fires the focusGained above, which places any
	 * pending character and sets the selection.
	 */
	public void editarCelula(int pRow,int pCol) {		
		editCellAt(pRow,pCol);
		((PPGDCellEditorIf)getColumnModel().getColumn(pCol).getCellEditor()).getEditCampo().getComponenteEditor().requestFocusInWindow();		
	}
	
	/**
	 * Returning true for Enter consumes it before JTable's own Enter binding, so Enter is handled
	 * only by the key listeners and the editor's action listener.
	 */
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
	   if (ks.getKeyCode() == KeyEvent.VK_ENTER) {
	       return true;
	   }
	   return super.processKeyBinding(ks, e, condition, pressed);
	}	
	
	/**
	 * Requires the model to be a GCAPTableModelAb.
	 */
	public void setObjetoNegocio(ObjetoNegocio obj){
		((GCAPTableModelAb)this.getModel()).setObjetoNegocio(obj);
	}
	
	/**
	 * Repaints the whole table after the standard stop-editing handling.
	 */
	public void editingStopped(ChangeEvent e) {
		super.editingStopped(e);
		repaint();
	}
	
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		
		// Assumes the editor component is a text component and the model a GCAPTableModelAb; the
		// text shown is the Informacao's formatted content, not the raw cell value.
		JTextComponent component = (JTextComponent) super.prepareEditor(editor,
				row, column);

		Informacao inf = ((GCAPTableModelAb) getModel()).getInformacaoAt(row, column);
	
		component.setText(inf.getConteudoFormatado());
	
		return component;
	}
	
	public void setEditorDefault(PPGDDefaultEditor editorDefault) {
		this.editorDefault = editorDefault;
	}	
	
    public PPGDDefaultEditor getEditorDefault() {
        return editorDefault;
    } 
    
    /**
     * Hook run after an edit is committed on focus loss; takes column first, then row, and does
     * nothing here.
     */
    protected void executaValidacaoAposEdicao(int col, int row) {
	}
    
    protected void executaValidacaopreEdicao(int col, int row) {
	}
    
	protected void configuraLayoutHeader() {
		// Column reordering is turned off so view column indices stay fixed, as the column 0
		// checks and the accessibleColumnHeader lookup rely on.
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setForeground(new Color(0, 76, 119));
		getTableHeader().setBackground(new Color(231, 245, 249));
		getTableHeader().setFont(getTableHeader().getFont().deriveFont(Font.BOLD));
	}	
	
	protected void configuraLayout() {
		setShowGrid(true);
		setRowHeight(20);
	}	
	
	/**
	 * Does nothing here, so Enter on a read-only cell and Enter inside the editor move nowhere
	 * unless this is overridden.
	 */
	public void proximaCelula(int row,int col){
		//fazer nada
	}
	
	public KeyAdapter getDefaultKeyAdapter() {
		return defaultKeyAdapter;
	}	
	
	/**
	 * Only stores the reference; it does not add or remove any key listener on the table.
	 */
	public KeyAdapter setDefaultKeyAdapter(KeyAdapter defaultKeyAdapter) {
		this.defaultKeyAdapter = defaultKeyAdapter;
		return defaultKeyAdapter;
	}	
}
