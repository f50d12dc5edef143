/*
 * Builds the consolidation tab for the sale of a property, showing one of two sub-panels, one for
 * a sale in Brazil and one for a sale abroad. The constructor takes the sale record from the
 * parent panel's data source, builds both sub-panels around that same record, places them in a
 * flip component, and shows the one that matches the sale's location. The steps must run in this
 * order: sub-panels first, then the layout, then the choice of which panel to show. The remaining
 * methods supply the tab's name, icon, subtitle and parent to the tabbed container.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.consolidacao;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Aba de consolidação da alienação de bem imóvel.
 */
public class PainelAbaConsolidacao extends PainelDemonstrativoAb implements PainelAbaIf {
    
    private static final long serialVersionUID = 1L;
    
    public static final String TITULO = "Consolidação";    
    public static final String NOME_ABA = "Consolidação";    
    public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Consolidação";
    
    /**
     * The sale record that both sub-panels receive. It is read from the parent in the constructor
     * and is not replaced afterwards.
     */
    private AlienacaoBemImovel alienacaoBemImovel = null;    
    private PainelDemonstrativoIf painelPai;
    private PainelAbaConsolidacaoBrasil painelAbaConsolidacaoBrasil;                
    private PainelAbaConsolidacaoExterior painelAbaConsolidacaoExterior;   
    // Variáveis declaradas - não modificar     
    private JFlipComponentes flipConsolidacao;   
    private JPanel jPanel1;
    private JLabel lblTitulo;   
    // Fim das variáveis
    
    
    
    /**
     * Creates new form PainelAbaConsolidacao
     *
     * @param painelPai
     */
    public PainelAbaConsolidacao(PainelDemonstrativoIf painelPai) {             
        this.painelPai = painelPai;      
        // The cast requires the parent to be a PainelComAbasAb whose data source is an
        // AlienacaoBemImovel. Any other parent throws ClassCastException here.
        this.alienacaoBemImovel = (AlienacaoBemImovel) ((PainelComAbasAb)painelPai).getDataSource();        
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        // The sub-panels must exist before initComponents, because initComponents hands them to
        // the flip component. Reversing these two calls would give the flip null components.
        criarPaineis();      
        initComponents();
        // This must come after initComponents, because flipConsolidacao is created there and is
        // null before it.
        atualizaSubPainelConsolidacao();
    }
        
    
    /**
     * Every call builds new sub-panels and overwrites both fields. The flip component keeps the
     * panels it was given in initComponents, so calling this later does not change what is
     * displayed.
     */
    public void criarPaineis() {        
        painelAbaConsolidacaoBrasil = new PainelAbaConsolidacaoBrasil(alienacaoBemImovel);        
        painelAbaConsolidacaoExterior = new PainelAbaConsolidacaoExterior(alienacaoBemImovel);        
    }
        
    // Exibe o sub-painel do Brasil ou do exterior conforme o local da alienação
    public void atualizaSubPainelConsolidacao(){
        // Component A is the Brazil panel and component B is the abroad panel, as set in
        // initComponents. The panel shown reflects the location at the moment of the call, so a
        // change of location needs this method called again.
        if(alienacaoBemImovel.isAlienacaoBrasil()){
            flipConsolidacao.exibeComponenteA();
        }else{
            flipConsolidacao.exibeComponenteB();
        }
    }
    

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblTitulo = new JLabel();       
        jPanel1 = new JPanel();        
        flipConsolidacao = new JFlipComponentes();      
        
        lblTitulo.setFont(new java.awt.Font("DejaVu Sans", 1, 13)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(107, 151, 9));
        lblTitulo.setText("Consolidação do Bem");
        
        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));                
               
        flipConsolidacao.setBackground(Color.white);               
        flipConsolidacao.setBorder(null);
        // atualizaSubPainelConsolidacao depends on this mapping: A means a sale in Brazil and B
        // means a sale abroad.
        flipConsolidacao.setComponenteA(painelAbaConsolidacaoBrasil);
        flipConsolidacao.setComponenteB(painelAbaConsolidacaoExterior);  
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(flipConsolidacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(flipConsolidacao, GroupLayout.DEFAULT_SIZE, 521, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblTitulo)
                        .addGap(0, 541, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
       
   /**
    * Retorna o componente que, por padrão, recebe o foco quando a tela
    * é exibida.
    */
    public JComponent getDefaultFocus() { 
        // Returning null names no component to receive focus first.
        return null;  
    }
    
    /**
     * Retorna a imagem de ícone do título.
     */
    public ImageIcon getImagemTitulo() {
        return GuiUtil.getImage("/icones/png40px/GC_imoveis.png");
    }
    
    public void aposCriarAbas() {}
    
    /**
     * Retorna o nome da aba. 
     */
    public String getNomeAba() {
        return NOME_ABA;
    }
    
    public PainelDemonstrativoIf getPainelPai() {
        return painelPai;
    }
      
    public boolean isTelaComSubtitulo(){
        // Returning true marks this screen as having a subtitle, whose text comes from
        // getSubtitulo.
        return true;
    }

    @Override
    public String getSubtitulo(){
        // The subtitle is the property's specification, unformatted. If the record has no property
        // or no specification, this line throws NullPointerException.
        return alienacaoBemImovel.getBemImovel().getEspecificacao().naoFormatado();
    }

}
