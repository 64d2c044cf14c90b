/*
 * Exercises Bindings against a Persona bean through a BindObject: each test binds one Swing
 * component to one property, checks the value shown at bind time, then changes the component on
 * the event thread and checks what reaches the bean. Covers text fields, a digits-only numeric
 * field with a maximum length, a combo, a list, a one-key field, a date chooser, a label,
 * checkboxes on Boolean and String properties, and a BindObject built with false that writes
 * nothing back.
 */
package com.galtetor.binding;

import static com.galtetor.Usuario.enEdt;
import static com.galtetor.Usuario.escribir;
import static com.galtetor.Usuario.pulsar;
import static com.galtetor.Usuario.ventana;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtetor.binding.components.Bindings;
import com.galtetor.componentes.CharField;
import com.galtetor.componentes.MList;
import com.galtetor.componentes.MTextField;
import com.galtetor.model.components.DefaultListModel;
import com.toedter.calendar.JDateChooser;

import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

class BindingsTest {

    public static class Persona {
        private String nombre = "Ana";
        private Integer edad = 7;
        private Boolean activo = true;
        /**
         * A String holding "false", so the checkbox test also covers a non-Boolean property.
         */
        private String visible = "false";
        private List<String> colores = new ArrayList<>(Arrays.asList("rojo"));
        private Date nacimiento = new Date(0);

        public String getNombre() { return nombre; }
        public void setNombre(String nombre) { this.nombre = nombre; }
        public Integer getEdad() { return edad; }
        public void setEdad(Integer edad) { this.edad = edad; }
        public Boolean getActivo() { return activo; }
        public void setActivo(Boolean activo) { this.activo = activo; }
        public String getVisible() { return visible; }
        public void setVisible(String visible) { this.visible = visible; }
        public List<String> getColores() { return colores; }
        public void setColores(List<String> colores) { this.colores = colores; }
        public Date getNacimiento() { return nacimiento; }
        public void setNacimiento(Date nacimiento) { this.nacimiento = nacimiento; }
    }

    /**
     * JUnit Jupiter makes a new test instance per method by default, so each test starts from a
     * fresh Persona and BindObject.
     */
    private final Persona persona = new Persona();
    private final BindObject<Persona> bind = new BindObject<>(persona);

    @Test
    void campoDeTextoMuestraYEscribeUnTexto() throws Exception {
        // The same steps run for a plain JTextField and an MTextField; nombre is reset each pass
        // because the first pass changes it.
        for (JTextComponent campo : new JTextComponent[]{new JTextField(), new MTextField()}) {
            persona.setNombre("Ana");
            Bindings.bind(campo, bind.getBind("nombre"));
            assertEquals("Ana", campo.getText());
            // Shown first, since the typed key events from escribir reach only visible components.
            ventana(campo);
            escribir(campo, "Luz");
            assertEquals(campo.getText(), persona.getNombre());
            // Only containment is checked, since where the caret sits when typing starts is not
            // asserted: the text may hold Ana and Luz in either order.
            assertTrue(persona.getNombre().contains("Luz"));
        }
    }

    @Test
    void campoNumericoSoloAceptaDigitosYVacioEsNull() throws Exception {
        MTextField campo = new MTextField();
        Bindings.bind(campo, bind.getBind("edad"));
        assertEquals("7", campo.getText());
        ventana(campo);
        // Clearing the text writes null, not 0, to the Integer property.
        enEdt(() -> campo.setText(""));
        assertNull(persona.getEdad());
        escribir(campo, "4a-2");
        // From "4a-2" only the digits are kept: a and - are refused one by one, giving "42" and
        // the Integer 42.
        assertEquals("42", campo.getText());
        assertEquals(Integer.valueOf(42), persona.getEdad());

        // A maximum of 5 leaves the current two digits and the bean unchanged.
        enEdt(() -> campo.setMaxLength(5));
        assertEquals("42", campo.getText());
        assertEquals(Integer.valueOf(42), persona.getEdad());
        escribir(campo, "3x4567");
        // From "3x4567" the x is dropped and only three more digits fit, so "42" becomes "42345"
        // and the 6 and 7 are refused.
        assertEquals("42345", campo.getText());
        assertEquals(Integer.valueOf(42345), persona.getEdad());
    }

    @Test
    void comboSeleccionaElValorYEscribeLaEleccion() throws Exception {
        persona.setNombre("Luz");
        JComboBox<String> combo = new JComboBox<>();
        // The bean's current nombre, Luz, is among the given items, and the combo must start with
        // it selected.
        Bindings.bind(combo, bind.getBind("nombre"), Arrays.asList("Ana", "Luz", "Sol"), false);
        assertEquals("Luz", combo.getSelectedItem());
        // Index 2 is Sol, and that choice is written to nombre.
        enEdt(() -> combo.setSelectedIndex(2));
        assertEquals("Sol", persona.getNombre());
    }

    @Test
    void listaAgregaLosValoresDelBeanYEscribeTodoElContenido() throws Exception {
        MList<String> lista = new MList<>();
        Bindings.bind(lista, bind.getBind("colores"), Arrays.asList("azul", "verde"));
        DefaultListModel<String> modelo = (DefaultListModel<String>) lista.getModel();
        // The given values come first and the bean's existing rojo is appended after them.
        assertEquals(Arrays.asList("azul", "verde", "rojo"), modelo.values());
        enEdt(() -> modelo.add("negro"));
        // After each change to the model, colores must equal the whole model content in model
        // order.
        assertEquals(Arrays.asList("azul", "verde", "rojo", "negro"), persona.getColores());
        enEdt(() -> modelo.removeElement("azul"));
        assertEquals(Arrays.asList("verde", "rojo", "negro"), persona.getColores());
    }

    @Test
    void campoDeUnaTeclaEscribeElCodigoYCeroAlBorrar() throws Exception {
        CharField campo = new CharField();
        Bindings.bind(campo, bind.getBind("edad"));
        ventana(campo);
        pulsar(campo, KeyEvent.VK_B);
        // Pressing B writes its key code, KeyEvent.VK_B, to the Integer property and shows the
        // letter B.
        assertEquals(Integer.valueOf(KeyEvent.VK_B), persona.getEdad());
        assertEquals("B", campo.getText());
        pulsar(campo, KeyEvent.VK_DELETE);
        // Delete writes 0 rather than null.
        assertEquals(Integer.valueOf(0), persona.getEdad());
    }

    @Test
    void fechaSeMuestraConElFormatoYSeEscribeLaElegida() throws Exception {
        SimpleDateFormat formato = new SimpleDateFormat("yyyy/MM/dd");
        persona.setNacimiento(formato.parse("2001/02/03"));
        JDateChooser fecha = new JDateChooser();
        Bindings.bind(fecha, bind.getBind("nacimiento"), formato);
        // The format given to bind sets the editor text, so the date shows exactly in the
        // yyyy/MM/dd pattern.
        assertEquals("2001/02/03", ((JTextField) fecha.getDateEditor().getUiComponent()).getText());
        Date otra = formato.parse("2010/11/12");
        enEdt(() -> fecha.setDate(otra));
        // Setting the date on the event thread must write an equal Date to the bean.
        assertEquals(otra, persona.getNacimiento());
    }

    @Test
    void etiquetaSoloMuestraElValor() throws Exception {
        JLabel label = new JLabel();
        Bindings.bind(label, bind.getBind("nombre"));
        assertEquals("Ana", label.getText());
        enEdt(() -> label.setText("Otro"));
        // A label only displays: changing its text leaves nombre as Ana.
        assertEquals("Ana", persona.getNombre());
    }

    @Test
    void casillaSigueAUnBooleanYAUnTexto() throws Exception {
        JCheckBox activo = new JCheckBox();
        JCheckBox visible = new JCheckBox();
        Bindings.bind(activo, bind.getBind("activo"));
        Bindings.bind(visible, bind.getBind("visible"));
        // activo starts true and visible holds the text false, so only the first box is ticked.
        assertTrue(activo.isSelected() && !visible.isSelected());
        enEdt(() -> {
            activo.doClick();
            visible.doClick();
        });
        // One click each turns Boolean true into FALSE and the String "false" into "true".
        assertEquals(Boolean.FALSE, persona.getActivo());
        assertEquals("true", persona.getVisible());
    }

    @Test
    void sinApplyEventSoloSeMuestraElValor() throws Exception {
        BindObject<Persona> soloLectura = new BindObject<>(persona, false);
        MTextField campo = new MTextField();
        JCheckBox activo = new JCheckBox();
        Bindings.bind(campo, soloLectura.getBind("nombre"));
        Bindings.bind(activo, soloLectura.getBind("activo"));
        // Reading still works without write-back: the box starts ticked from activo.
        assertTrue(activo.isSelected());
        ventana(campo, activo);
        escribir(campo, "Luz");
        enEdt(activo::doClick);
        // The components change, but the bean keeps Ana and TRUE.
        assertTrue(campo.getText().contains("Luz"));
        assertEquals("Ana", persona.getNombre());
        assertEquals(Boolean.TRUE, persona.getActivo());
    }
}
