/*
 * Shows a question dialog whose answer is kept in returnStatus. The SI and NO buttons both go
 * through doClose, which records the answer before disposing. Closing from the title bar disposes
 * directly and leaves the initial RET_CANCEL in place. When built modal, showing the dialog blocks
 * the caller until it goes away. The caller then reads getReturnStatus.
 */
package Util;

/**
 * Modal question with SI and NO buttons. getReturnStatus is RET_OK after SI, RET_CANCEL after NO
 * or after closing the window.
 */
public class DialogoAviso extends javax.swing.JDialog {

    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    /**
     * Starting at RET_CANCEL is what makes a window closed without a button count as NO.
     */
    private int returnStatus = RET_CANCEL;

    public DialogoAviso(java.awt.Dialog parent, boolean modal, String mensaje) {
        super(parent, modal);
        initComponents();
        // The label exists only after initComponents, so the message is set after that call.
        labelMensaje.setText(mensaje);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        labelMensaje = new javax.swing.JLabel();
        btnSi = new javax.swing.JButton();
        btnNo = new javax.swing.JButton();

        // DISPOSE_ON_CLOSE bypasses doClose, so returnStatus keeps its prior value on a title-bar
        // close.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AVISO");
        // AbsoluteLayout places each component at fixed pixel bounds, so the 336 by 160 size set
        // below must still fit the 300-wide label and the buttons at y 70.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelMensaje.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelMensaje.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        getContentPane().add(labelMensaje, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 300, 30));

        btnSi.setText("SI");
        btnSi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                doClose(RET_OK);
            }
        });
        getContentPane().add(btnSi, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 70, 90, 30));

        btnNo.setText("NO");
        btnNo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                doClose(RET_CANCEL);
            }
        });
        getContentPane().add(btnNo, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 70, 90, 30));

        setSize(new java.awt.Dimension(336, 160));
        // A null argument centres the dialog on the screen, not over the parent passed to the
        // constructor.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    public int getReturnStatus() {
        return returnStatus;
    }

    private void doClose(int retStatus) {
        // The status is stored before dispose, because dispose releases a modal caller that may
        // read it at once.
        returnStatus = retStatus;
        dispose();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnNo;
    private javax.swing.JButton btnSi;
    private javax.swing.JLabel labelMensaje;
    // End of variables declaration//GEN-END:variables
}
