/*
 * Shows content in an undecorated modal dialog that draws its own title bar, made of a coloured
 * header panel with a title label and a close button, above a scroll pane that holds the caller's
 * component. Each constructor builds the widgets in initComponents, caps the size at MAX_DIMENSION
 * and adds a bevel border. It then runs postConstruct, which needs those widgets and the parent
 * already in place. A given parent is disabled until CloseDialog re-enables it on WINDOW_CLOSING,
 * which close() raises. showPanel fills the scroll pane and sizes the dialog through the
 * overridden pack; dragging the header moves the window, and ResizeListener resizes it from the
 * scroll pane's edges.
 */
package com.galtetor.componentes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

public class MDialog extends JDialog {
    /**
     * Fixed once at class load from the default screen size and truncated to int: a 1366x768
     * screen gives 1229x691. Because the field is static and final, a later change of screen size
     * is not picked up.
     */
    private static final Dimension MAX_DIMENSION;

    static {
        // 90% del tamaño de la pantalla
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        MAX_DIMENSION = new Dimension((int) (screenSize.width * 0.9), (int) (screenSize.height * 0.9));
    }

    /**
     * Attached only to dialogScroll, so the resize cursors and drags are measured against the
     * scroll pane, not against the header.
     */
    ResizeListener resizeListener = new ResizeListener();

    /**
     * Holds the press offset inside the header panel. mouseDragged subtracts it from the pointer's
     * screen position so the grabbed point stays under the pointer: a press at (40, 10) with the
     * pointer at (500, 300) puts the dialog at (460, 290).
     */
    private int locationX;
    private int locationY;
    /**
     * When false, a press on the header records no offset and a drag does not move the dialog.
     */
    private boolean draggable = true;

    /**
     * Stays null with the no-argument constructor, so no parent is disabled and no CloseDialog is
     * registered.
     */
    private Component padre;
    private JButton close;
    private JScrollPane dialogScroll;
    private JLabel header;
    private JPanel panelHaeder;

    public MDialog() {
        // Must be called while the dialog is not yet displayable; the custom header takes the
        // place of the native title bar.
        setUndecorated(true);
        initComponents();
        setMaximumSize(MAX_DIMENSION);
        this.getRootPane().setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.LIGHT_GRAY, Color.LIGHT_GRAY));
        postConstruct();
    }

    public MDialog(Frame padre) {
        super(padre);
        setUndecorated(true);
        initComponents();
        setMaximumSize(MAX_DIMENSION);
        getRootPane().setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.LIGHT_GRAY, Color.LIGHT_GRAY));
        // Set before postConstruct, which reads padre to decide whether to disable it and register
        // CloseDialog; assigning it afterwards would leave the parent enabled and unwatched.
        this.padre = padre;
        postConstruct();
    }

    public MDialog(Dialog padre) {
        super(padre);
        setUndecorated(true);
        initComponents();
        setMaximumSize(MAX_DIMENSION);
        getRootPane().setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.LIGHT_GRAY, Color.LIGHT_GRAY));
        this.padre = padre;
        postConstruct();
    }

    /**
     * Runs after initComponents because it uses dialogScroll and panelHaeder, which are created
     * there.
     */
    private void postConstruct() {
        dialogScroll.setBorder(BorderFactory.createEmptyBorder());
        // Scrolls 25 pixels per wheel notch or arrow step.
        dialogScroll.getVerticalScrollBar().setUnitIncrement(25);
        dialogScroll.addMouseMotionListener(resizeListener);

        // The parent stays disabled while this dialog is open. It is re-enabled only when a
        // WINDOW_CLOSING event reaches CloseDialog, as close() raises; dispose() on its own raises
        // no such event.
        if (padre != null) {
            this.padre.setEnabled(false);
            addWindowListener(new CloseDialog());
        }

        panelHaeder.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                if (isDraggable()) {
                    locationX = evt.getX();
                    locationY = evt.getY();
                    setCursor(new Cursor(Cursor.MOVE_CURSOR));
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // Resets the cursor on every release, whether or not a drag took place, so the
                // move cursor lasts only from press to release.
                setCursor(Cursor.getDefaultCursor());
            }
        });
        panelHaeder.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                if (isDraggable()) {
                    // Uses the pointer's screen position rather than the event's coordinates,
                    // because those are relative to the header, which moves with the dialog.
                    Point point = MouseInfo.getPointerInfo().getLocation();
                    setLocation(point.x - locationX, point.y - locationY);
                }
            }
        });
    }

    private void initComponents() {

        panelHaeder = new JPanel();
        header = new JLabel();
        close = new JButton();
        dialogScroll = new JScrollPane();

        // Lets close() end in disposal: after the WINDOW_CLOSING listeners have run, the dialog is
        // disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        panelHaeder.setBackground(new java.awt.Color(28, 163, 195));

        header.setFont(new java.awt.Font("Segoe UI Light", 0, 18)); // NOI18N
        header.setForeground(new java.awt.Color(255, 255, 255));
        header.setText("Header");

        // The icon is loaded from the classpath under this package's resources; with no border or
        // fill, the button shows only the icon.
        close.setIcon(new ImageIcon(getClass().getResource("/com/galtetor/componentes/resources/close dialog.gif"))); // NOI18N
        close.setBorderPainted(false);
        close.setContentAreaFilled(false);
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });

        GroupLayout panelHaederLayout = new GroupLayout(panelHaeder);
        panelHaeder.setLayout(panelHaederLayout);
        // The title sits at the left and the 28 px close button at the right, separated by a gap
        // that prefers 298 px and stretches, so the button stays right-aligned as the dialog
        // widens.
        panelHaederLayout.setHorizontalGroup(
                panelHaederLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelHaederLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(header)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 298, Short.MAX_VALUE)
                                .addComponent(close, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );
        panelHaederLayout.setVerticalGroup(
                panelHaederLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelHaederLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelHaederLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(close)
                                        .addComponent(header))
                                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelHaeder, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(dialogScroll)
        );
        // The header takes its preferred height at the top, the scroll pane takes the remaining
        // height with a preferred 264 px, and a 1 px gap closes the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addComponent(panelHaeder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(dialogScroll, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE)
                                .addGap(1, 1, 1))
        );

        // Calls the overridden pack, which sizes the dialog from dialogScroll, so dialogScroll
        // must already exist at this point.
        pack();
    }

    private void closeActionPerformed(ActionEvent evt) {
        close();
    }

    /**
     * Replaces any earlier content. Because showDialog makes the dialog modal, the call blocks
     * until the dialog is hidden.
     */
    public void showPanel(JComponent container) {
        dialogScroll.setViewportView(container);
        showDialog();
    }

    /**
     * The dialog is undecorated, so the native title is not drawn; the header label shows it
     * instead.
     */
    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        header.setText(title);
    }

    /**
     * pack runs after the content is set so the size follows it; passing null to
     * setLocationRelativeTo centres the dialog on the screen.
     */
    private void showDialog() {
        setModal(true);
        setResizable(isResizable());
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Sends WINDOW_CLOSING through the normal event processing, so CloseDialog re-enables the
     * parent and DISPOSE_ON_CLOSE then disposes the dialog.
     */
    public void close() {
        this.processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Adds 50 px of width and 60 px of height to the scroll pane's preferred size to make room for
     * the header and border, then caps each side at MAX_DIMENSION. A 400x300 preference gives
     * 450x360, and a 400x1000 one on a 1366x768 screen gives 450x691.
     */
    @Override
    public void pack() {
        this.setSize(dialogScroll.getPreferredSize().width + 50, dialogScroll.getPreferredSize().height + 60);
        if (getHeight() > MAX_DIMENSION.height) {
            this.setSize(getWidth(), MAX_DIMENSION.height);
        }

        if (getWidth() < MAX_DIMENSION.width) {
            // Below the cap, the width is raised to the viewport width plus 25 whenever it is less
            // than the viewport width plus 10: a 480 px dialog over a 500 px viewport becomes 525
            // px.
            if (getWidth() < (dialogScroll.getViewport().getWidth() + 10)) {
                setSize(dialogScroll.getViewport().getWidth() + 25 , getHeight());
            }
        } else {
            this.setSize(MAX_DIMENSION.width, getHeight());
        }
    }

    /**
     * Changes the cursor and bounds only while isResizable() is true; all coordinates come from
     * the scroll pane this listener is attached to.
     */
    public class ResizeListener extends MouseMotionAdapter {

        @Override
        public void mouseMoved(MouseEvent e) {
            if (isResizable()) {
                // A 2 px band on the left, right and bottom edges selects the matching resize
                // cursor, and the left test leaves out the top and bottom 2 px corners. The top
                // edge has no cursor of its own, although mouseDragged still handles it.
                if (e.getX() < 2 && e.getY() > 2 && (e.getY() < e.getComponent().getHeight() - 2)) {
                    setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
                } else if (e.getX() > e.getComponent().getWidth() - 2 && (e.getY() < e.getComponent().getHeight() - 2)) {
                    setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
                } else if (e.getY() > e.getComponent().getHeight() - 2 && (e.getX() < e.getComponent().getWidth() - 2)) {
                    setCursor(new Cursor(Cursor.S_RESIZE_CURSOR));
                } else {
                    setCursor(Cursor.getDefaultCursor());
                }
            }

        }

        /**
         * Tests a 10 px band in the order left, right, top, bottom and applies only the first
         * match. The invalidate and validate calls around setBounds make the content lay out again
         * for the new size.
         */
        @Override
        public void mouseDragged(MouseEvent e) {
            if (isResizable()) {
                Rectangle bounds = getBounds();
                Point p = e.getPoint();
                if (p.x < 10) {
                    invalidate();
                    SwingUtilities.convertPointToScreen(p, dialogScroll);
                    // The left edge follows the pointer while the right edge stays put: bounds.x
                    // 300, width 400 and a pointer at screen x 290 give x 290 and width 410, so
                    // the right edge is still at 700.
                    int diff = bounds.x - p.x;
                    bounds.x = p.x;
                    bounds.width += diff;
                    setBounds(bounds);
                    validate();
                } else if (e.getX() > getWidth() - 10) {
                    invalidate();
                    // The width becomes the pointer's x within the scroll pane.
                    bounds.width = p.x;
                    setBounds(bounds);
                    validate();
                } else if (e.getY() < 10) {
                    invalidate();
                    SwingUtilities.convertPointToScreen(p, dialogScroll);
                    // The scroll pane's top follows the pointer, so the title bar stays above it.
                    int diff = dialogScroll.getLocationOnScreen().y - p.y;
                    // With the scroll pane's top at screen y 200 and the pointer at 190, diff is
                    // 10, so the dialog moves up 10 px and grows 10 px taller.
                    bounds.y -= diff;
                    bounds.height += diff;
                    setBounds(bounds);
                    validate();
                } else if (e.getY() > dialogScroll.getHeight() - 10) {
                    invalidate();
                    // The scroll pane's bottom follows the pointer, below the title bar.
                    bounds.height = p.y + getHeight() - dialogScroll.getHeight();
                    setBounds(bounds);
                    validate();
                }
            }
        }
    }

    /**
     * Registered only when a parent exists; the null check repeats that guard.
     */
    public class CloseDialog extends WindowAdapter {

        @Override
        public void windowClosing(WindowEvent e) {
            if (padre != null) {
                padre.setEnabled(true);
            }
        }
    }

    public boolean isDraggable() {
        return draggable;
    }

    /**
     * Fires a "draggable" property change so bean listeners and designers see the new value.
     */
    public void setDraggable(boolean draggable) {
        boolean oldValue = this.draggable;
        this.draggable = draggable;
        firePropertyChange("draggable", oldValue, draggable);
    }

    /**
     * Exposes the scroll pane so callers can adjust it; showPanel replaces its viewport view.
     */
    public JScrollPane getDialogScroll() {
        return dialogScroll;
    }
}
