/*
 * Shows a popup of menu items under a label-style button while the pointer is over it. Items go
 * into a JPopupMenu through add(JMenuItem). A private mouse handler recolors the label on enter
 * and exit and opens the popup relative to the container given to setContenedor. mouseExited reads
 * that container's background, so it must be set before the pointer leaves the label.
 */
package com.galtetor.componentes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class MSubMenu extends MLabelButton {
    private final JPopupMenu popupMenu;
    private Container contenedor;
    
    public MSubMenu(){
        popupMenu = new JPopupMenu();
        popupMenu.setBackground(Color.WHITE);
        setFont(new Font("Calibri", Font.PLAIN, 16));
        setForeground(Color.WHITE);
        setHorizontalTextPosition(SwingConstants.LEFT);
        addMouseListener(new MouseAdapter());        
        if(popupMenu.getWidth() < getWidth()){
            popupMenu.setSize(getWidth(), popupMenu.getHeight());
        }
        repaint();
    }

    @Override
    public Component add(Component comp) {
        return super.add(comp);
    }
    
    public JMenuItem add(JMenuItem menuItem){
        // Every added item sets the arrow icon again. The arrow therefore appears once the first
        // item is added.
        setIcon(new ImageIcon(getClass().getResource("/com/galtetor/componentes/resources/ui-icon-triangle-1-s.png")));
        menuItem.setBackground(Color.WHITE);
        return popupMenu.add(menuItem);
    }
    
    public void addSeparator(){
        popupMenu.addSeparator();
    }
    
    /**
     * x and y are the label's position in its parent, while JPopupMenu.show reads them in
     * contenedor's coordinates. The popup therefore opens just under the label when contenedor is
     * that parent. An empty popup is never shown.
     */
    private void showPopUp(int x, int y){
        if(popupMenu.getComponentCount() > 0){
            popupMenu.show(contenedor, x, (y + getHeight()));          
        }
    }
    
    public void remove(JMenuItem menuItem){
        popupMenu.remove(menuItem);
    }
    
    @Override
    public void removeAll(){
        // Clears both the label's own children and the popup items. The arrow icon stays.
        super.removeAll();
        popupMenu.removeAll();
    }

    public Container getContenedor() { return contenedor; }
    
    public void setContenedor(Container contenedor) { this.contenedor = contenedor; }

    private class MouseAdapter extends java.awt.event.MouseAdapter {

        public MouseAdapter() {
        }

        @Override
        public void mouseEntered(MouseEvent me) {
            // The cast holds because this handler is only added by the MSubMenu constructor.
            MSubMenu m = (MSubMenu) me.getComponent();
            m.setForeground(new Color(132, 184, 62));
            m.setBackground(new Color(55, 52, 60));
            m.repaint();
            m.showPopUp(m.getX(), m.getY());
        }

        @Override
        public void mouseExited(MouseEvent me) {
            MSubMenu m = (MSubMenu)me.getComponent();
            m.setForeground(Color.WHITE);
            // Restores the label's background to the container's, so it blends back in after
            // hovering.
            m.setBackground(m.getContenedor().getBackground());
            m.repaint();
        }
    }   
}
