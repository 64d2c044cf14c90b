/*
 * Checks two pieces of component plumbing: that running an AbstractFormThread reports start, does
 * its work and reports finish, in that order, and that the Introspector finds, for each listed
 * component, a BeanInfo naming that class and hiding inicializar while keeping setBackground.
 */
package com.galtetor.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtetor.componentes.MButton;
import com.galtetor.componentes.MDataTable;
import com.galtetor.componentes.MHeader;
import com.galtetor.componentes.MPanel;
import com.galtetor.componentes.MPickList;
import com.galtetor.componentes.MTable;
import com.galtetor.componentes.MTextField;
import com.galtetor.model.event.ThreadEvent;
import com.galtetor.model.listeners.ThreadListener;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class BeanTest {

    @Test
    void tareaAvisaInicioEjecutaYAvisaFin() {
        // Every callback appends to one list, so the assertion checks order as well as presence.
        final List<String> pasos = new ArrayList<>();
        AbstractFormThread tarea = new AbstractFormThread() {
            @Override
            public void running() {
                pasos.add("running");
            }
        };
        tarea.addThreadListener(new ThreadListener() {
            @Override
            public void onStart(ThreadEvent event) {
                pasos.add("start " + event.getID());
            }

            @Override
            public void onFinish(ThreadEvent event) {
                pasos.add("finish " + event.getID());
            }
        });
        // run is called directly, not through a started thread, so every step happens on the test
        // thread before the assertion.
        tarea.run();
        // Expects event IDs START_THREAD, then FINISH_THREAD, around the running step.
        assertEquals(Arrays.asList("start " + ThreadEvent.START_THREAD, "running", "finish " + ThreadEvent.FINISH_THREAD), pasos);
    }

    @Test
    void introspectorEncuentraElBeanInfoDeCadaComponente() throws Exception {
        for (Class<?> clase : new Class<?>[]{MButton.class, MDataTable.class, MHeader.class, MPanel.class, MPickList.class, MTable.class, MTextField.class}) {
            BeanInfo info = Introspector.getBeanInfo(clase);
            // The descriptor's bean class must be the component class itself.
            assertEquals(clase, info.getBeanDescriptor().getBeanClass());
            List<String> metodos = new ArrayList<>();
            for (MethodDescriptor m : info.getMethodDescriptors()) {
                metodos.add(m.getName());
            }
            // Sin el BeanInfo de la libreria, el Introspector ofreceria inicializar.
            assertTrue(metodos.contains("setBackground"), clase.getName());
            // The class name is the failure message, showing which component broke.
            assertFalse(metodos.contains("inicializar"), clase.getName());
        }
    }
}
