package com.galtetor.componentes;

import com.galtetor.Application;
import com.galtetor.MasterMComponents;
import com.galtetor.model.enums.MGrowlState;

import java.awt.Color;
import java.awt.Font;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * Esta clase representa un <i>Diálogo de notificación rápida</i>, este tipos de diálogos o mensajes
 * suelen ser mostrados cuando algún proceso muy importante o de larga duración es finalizado dentro
 * del sistema.
 */
public class MGrowl extends JDialog {
    /**
     * Frame used to position every growl. It is read once at class load and can be replaced
     * through inicializarFrame.
     */
    private static JFrame frame = Application.getAPLICATION_FRAME();

    /**
     * Es la fuente para los componentes
     */
    private Font defaultFont = MasterMComponents.getLabelFont();


    private JLabel icono;
    private JLabel texto;
    private JLabel titulo;

    /**
     * Muestra el mensaje con el tiempo de duración por defecto en la pantalla.
     *
     * @param estado Es el estado que se mostrara en el icono del mensaje
     * @param titulo Es el título del mensaje.
     * @param mensaje Es el texto del cuerpo del mensaje.
     */
    private MGrowl(MGrowlState estado, String titulo, String mensaje) {
        // Default display time is 3000 ms.
        this(estado, titulo, mensaje, 3000);
    }

    /**
     * @param estado Es el estado que se mostrara en el icono del mensaje
     * @param titulo Es el título del mensaje.
     * @param mensaje Es el texto del cuerpo del mensaje.
     * @param duration Duración del mensaje en la pantalla (milisegundos).
     */
    private MGrowl(MGrowlState estado, String titulo, String mensaje, long duration) {

        // Constructing a growl shows it at once, so a null frame leaves nothing to position
        // against and construction fails.
        if (frame == null) {
            throw new NullPointerException("Debe inicializar el MGrowl");
        }

        setUndecorated(true);
        initComponents();
        // Copies the background set in initComponents onto the content pane so it shows the same
        // colour.
        getContentPane().setBackground(getBackground());
        setAlwaysOnTop(true);
        getRootPane().setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.LIGHT_GRAY, Color.LIGHT_GRAY));


        // A null title hides the title label, leaving only the icon and the message.
        this.titulo.setVisible(titulo != null);

        if (titulo != null) {
            setForeground(Color.WHITE);
            this.titulo.setText(titulo);
            this.titulo.setFont(defaultFont.deriveFont(Font.BOLD));
        }

        // A null state throws NullPointerException here. Only SUCCESS, ERROR and WAIT set an icon.
        switch (estado) {
            case SUCCESS:
                icono.setIcon(new ImageIcon(getClass().getResource("/com/galtetor/componentes/resources/button_ok.png")));
                break;
            case ERROR:
                icono.setIcon(new ImageIcon(getClass().getResource("/com/galtetor/componentes/resources/stop.png")));
                break;
            case WAIT:
                icono.setIcon(new ImageIcon(getClass().getResource("/com/galtetor/componentes/resources/Wait.png")));
                break;
        }

        texto.setFont(this.defaultFont);
        texto.setForeground(Color.WHITE);
        // Wrapping the message in HTML lets the label wrap long text within its width. Markup
        // inside mensaje is rendered as well.
        texto.setText("<html><p>" + mensaje + "</html></p>");

        // pack() must come before setLocation, which needs the final width.
        pack();
        setVisible(true);
        revalidate();
        // Top-right of the frame with a 30 px margin: a frame at x = 0, 1366 wide, and a growl 360
        // wide give x = 976.
        setLocation(frame.getX() + frame.getWidth() - this.getWidth() - 30, frame.getY() + 30);

        // Each growl gets its own timer. cancel() inside the task stops the timer thread, so the
        // task runs once despite the 5 ms repeat period. The growl is disposed on the event thread.
        final java.util.Timer timer = new java.util.Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        dispose();
                    }
                });
                timer.cancel();
            }
        };

        timer.schedule(task, duration, 5);
    }

    private void initComponents() {

        icono = new javax.swing.JLabel();
        titulo = new javax.swing.JLabel();
        texto = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(28, 163, 195));

        icono.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        titulo.setFont(new java.awt.Font("Segoe UI", 0, 12)); // NOI18N
        titulo.setForeground(new java.awt.Color(255, 255, 255));
        titulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        texto.setFont(new java.awt.Font("Segoe UI", 0, 12)); // NOI18N
        texto.setForeground(new java.awt.Color(255, 255, 255));
        texto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(icono, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                                .addGap(31, 31, 31)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(texto, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                                        .addComponent(titulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(icono, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(titulo, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(texto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        pack();
    }

    /**
     * Must be called with a non-null frame before any growl if Application's frame was null at
     * class load.
     */
    public static void inicializarFrame(JFrame frame) {
        MGrowl.frame = frame;
    }

    /**
     * Muestra un nuevo diálogo de Growl
     *
     * @param estado Es el estado que se mostrara en el icono del mensaje
     * @param mensaje Es el texto del cuerpo del mensaje.
     */
    public static void showGrowl(MGrowlState estado, String mensaje) {
        showGrowl(estado, null, mensaje);
    }

    /**
     * Muestra un nuevo diálogo de Growl
     *
     * @param estado Es el estado que se mostrara en el icono del mensaje
     * @param titulo Es el título del mensaje.
     * @param mensaje Es el texto del cuerpo del mensaje.
     */
    public static void showGrowl(MGrowlState estado, String titulo, String mensaje) {
        // Each call opens a separate window. The constructor shows it and schedules its disposal.
        new MGrowl(estado, titulo, mensaje);
    }

    /**
     * Muestra un nuevo diálogo de Growl
     *
     * @param estado Es el estado que se mostrara en el icono del mensaje
     * @param mensaje Es el texto del cuerpo del mensaje.
     */
    public static void showGrowl(MGrowlState estado, String mensaje, long duration) {
        showGrowl(estado, null, mensaje, duration);
    }

    /**
     * Muestra un nuevo diálogo de Growl
     *
     * @param estado Es el estado que se mostrara en el icono del mensaje
     * @param titulo Es el título del mensaje.
     * @param mensaje Es el texto del cuerpo del mensaje.
     */
    public static void showGrowl(MGrowlState estado, String titulo, String mensaje, long duration) {
        new MGrowl(estado, titulo, mensaje, duration);
    }


}
