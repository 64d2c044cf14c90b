package com.galtetor.utilidades;

import com.galtetor.reflection.ReflectionUtils;
import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.JComponent;

public class ComponentUtils {

    /**
     * 
     * Quita el evento
     * 
     * @param component
     * @param claseARemover 
     */
    public static void removeListener(JComponent component, Class claseARemover) {
        // Every bean-style getter such as getActionListeners() is checked, including those
        // inherited from superclasses.
        for (Method method : ReflectionUtils.getAllMethods(component.getClass())) {
            if (method.getName().startsWith("get") && method.getName().contains("Listeners") && method.getParameterTypes().length == 0) {
                Object[] listeners = (Object[]) ReflectionUtils.runMethod(component, method);
                // Only the listeners that are instances of the class are removed.
                if (listeners != null) {
                    // The remover name is derived from the getter name, for example
                    // getActionListeners becomes removeActionListener.
                    Method remove = ReflectionUtils.getMethod(component, method.getName().replace("get", "remove").replace("Listeners", "Listener"));
                    if (remove != null) {
                        for (Object listener : listeners) {
                            if (claseARemover.isInstance(listener)) {
                                ReflectionUtils.runMethod(component, remove, listener);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     *  Devuelve el padre que sea una instancia de clase
     * @param clase Ej JPanel.class
     * @param c componente a obtener su padre
     * @return 
     */
    public static <T extends Component> T getParent (Class<? extends Component> clase, Component c) {
        // Requires an exact class match, so subclasses do not count. The component itself is
        // checked before its ancestors, and null is returned when nothing matches.
        if (c.getClass().equals(clase)) {
            return (T) c;
        } else if (c.getParent() != null) {
            return getParent(clase, c.getParent());
        } else {
            return null;
        }
    }

    public static int countComponet(JComponent component, Class<? extends JComponent> componenteAContar) {
        int ct = 0;
        for (Component c : component.getComponents()) {
            // Counts direct children only, by exact class.
            if (c.getClass().equals(componenteAContar)) {
                ct++;
            }
        }
        return ct;
    }

    /**
     * 
     * Retorna el proximo componente que tenga la oportunidad de obtener el foco
     * 
     * @param c El componente que queremos que los siguientes obtengan el foco
     * @return El componente siguiente en ganar el foco
     */
    public static JComponent obtenerProximoComponente(JComponent c) {

        // The date editor's focus successor is set to whatever follows its JDateChooser, so focus
        // leaves the chooser instead of cycling inside it.
        if (c instanceof JTextFieldDateEditor) {
            JDateChooser d = ComponentUtils.getParent(JDateChooser.class, c);
            c.setNextFocusableComponent(ComponentUtils.obtenerProximoComponente(d));
        }

        Component next = c.getNextFocusableComponent();
        if (next == null) {
            return null;
        }
        // Hidden or disabled components are skipped by moving on to their own successor.
        JComponent proximo = next.isVisible() && next.isEnabled() ? (JComponent) next : obtenerProximoComponente((JComponent) next);
        // A JDateChooser is swapped for its editor component, so the text field gets focus rather
        // than the wrapper.
        return proximo instanceof JDateChooser ? ((JDateChooser) proximo).getDateEditor().getUiComponent() : proximo;

    }
    
}
