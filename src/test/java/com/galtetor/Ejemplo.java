/*
 * Builds a demo window over 25 generated clients: a table, a weekday pick list, a form whose
 * fields and checkbox are bound to the first client, and buttons and menu items that open a dialog
 * or show an MGrowl. main hands construction to the Swing event thread, and the frame is
 * registered with Application before any component is made. Cliente is the row bean,
 * ComparadorClientes orders it by column, and ModeloClientes supplies the table's column names and
 * value expressions.
 */
package com.galtetor;

import com.galtetor.binding.BindObject;
import com.galtetor.binding.components.Bindings;
import com.galtetor.componentes.MButton;
import com.galtetor.componentes.MDataTable;
import com.galtetor.componentes.MDialog;
import com.galtetor.componentes.MGrowl;
import com.galtetor.componentes.MHeader;
import com.galtetor.componentes.MLabel;
import com.galtetor.componentes.MMenuBar;
import com.galtetor.componentes.MMenuItem;
import com.galtetor.componentes.MPanel;
import com.galtetor.componentes.MPickList;
import com.galtetor.componentes.MSubMenu;
import com.galtetor.componentes.MTextField;
import com.galtetor.model.builder.AbstractDataModel;
import com.galtetor.model.components.MDataTableComparableModel;
import com.galtetor.model.enums.MGrowlState;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Programa de ejemplo: una ventana con los componentes de la libreria.
 */
public class Ejemplo {

    /**
     * Its properties are referenced by name in the bindings and column expressions below, so
     * renaming a getter or setter must be matched there; alta has no setter.
     */
    public static class Cliente {
        private String nombre;
        private Integer edad;
        /**
         * Starts true, so the Activo checkbox bound to it begins ticked.
         */
        private Boolean activo = true;
        private Date alta;

        public Cliente(String nombre, Integer edad, Date alta) {
            this.nombre = nombre;
            this.edad = edad;
            this.alta = alta;
        }

        public String getNombre() { return nombre; }
        public void setNombre(String nombre) { this.nombre = nombre; }
        public Integer getEdad() { return edad; }
        public void setEdad(Integer edad) { this.edad = edad; }
        public Boolean getActivo() { return activo; }
        public void setActivo(Boolean activo) { this.activo = activo; }
        public Date getAlta() { return alta; }
    }

    public static class ComparadorClientes extends MDataTableComparableModel<Cliente> {
        public ComparadorClientes(boolean sortAsc, int sortCol) {
            super(sortAsc, sortCol);
        }

        @Override
        public int compare(Cliente a, Cliente b) {
            // Column 1 compares edad, column 2 compares alta, and any other column, 0 included,
            // compares nombre; each branch calls compareTo on a getter result, so the compared
            // field must be non-null.
            int r = sortCol == 1 ? a.getEdad().compareTo(b.getEdad()) : sortCol == 2 ? a.getAlta().compareTo(b.getAlta()) : a.getNombre().compareTo(b.getNombre());
            // Descending order only negates the ascending result: edad 27 against 34 gives -1
            // ascending and 1 descending.
            return sortAsc ? r : -r;
        }
    }

    public static class ModeloClientes extends AbstractDataModel<Cliente> {
        public ModeloClientes(List<Cliente> clientes) {
            // The comparator is passed as a class, not an instance, so the model has to create it
            // itself; keep the (boolean, int) constructor that matches the superclass.
            super(ComparadorClientes.class, clientes);
        }

        @Override
        public String columnValue(int columna) {
            // Maps a column index to a brace-wrapped expression over Cliente properties, with
            // trim() on nombre because the generated names carry leading and trailing spaces. An
            // index outside 0 to 2 throws ArrayIndexOutOfBoundsException, so it must stay in step
            // with nombreColumnas.
            return new String[]{"{nombre.trim()}", "{edad}", "{alta}"}[columna];
        }

        @Override
        public void nombreColumnas(List<String> columnas) {
            // Appends to the list it is given, in the same order as columnValue's indices.
            columnas.addAll(Arrays.asList("Nombre", "Edad", "Alta"));
        }
    }

    public static void main(String[] args) {
        // Construction runs later on the event dispatch thread, as Swing requires for component
        // work.
        SwingUtilities.invokeLater(Ejemplo::mostrar);
    }

    private static void mostrar() {
        final JFrame frame = new JFrame("mComponets");
        // Registered before any button or menu item exists, so the frame is already in place for
        // every MGrowl shown later.
        Application.setAPLICATION_FRAME(frame);
        List<Cliente> clientes = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            // Names come out padded, such as " Cliente 07 "; edad is 20 + (i*7 % 50) because * and
            // % bind tighter than +, so i=8 gives 20 + 56%50 = 26; alta moves 40 days per client
            // from a fixed base, computed in long.
            clientes.add(new Cliente(String.format(" Cliente %02d ", i), 20 + i * 7 % 50, new Date(1500000000000L + i * 86400000L * 40)));
        }
        // The first client is shared by the bindings, the growl button and the dialog, so edits
        // written back from the form appear in both.
        final Cliente cliente = clientes.get(0);

        MDataTable<Cliente> tabla = new MDataTable<>();
        tabla.setModel(new ModeloClientes(clientes));

        MPickList<String> pickList = new MPickList<>(Arrays.asList("Lunes", "Martes", "Miercoles", "Jueves", "Viernes"));

        MPanel formulario = new MPanel(new FlowLayout(FlowLayout.LEFT));
        formulario.setBackground(new Color(230, 240, 245));
        MLabel nombre = new MLabel("Nombre");
        nombre.setRequired(true);
        MTextField campoNombre = new MTextField();
        campoNombre.setPlaceHolder("Nombre del cliente");
        MTextField campoEdad = new MTextField();
        JCheckBox activo = new JCheckBox("Activo");
        // BindingsTest expects a BindObject built this way to write edits back, and an MTextField
        // bound to an Integer such as edad to accept only digits.
        BindObject<Cliente> bind = new BindObject<>(cliente);
        Bindings.bind(campoNombre, bind.getBind("nombre"));
        Bindings.bind(campoEdad, bind.getBind("edad"));
        Bindings.bind(activo, bind.getBind("activo"));

        final MButton dialogo = new MButton("Abrir diálogo");
        dialogo.addActionListener(e -> abrirDialogo(frame, cliente));
        MButton growl = new MButton("Mostrar growl");
        growl.addActionListener(e -> MGrowl.showGrowl(MGrowlState.SUCCESS, "Cliente", cliente.getNombre() + ", " + cliente.getEdad()));
        // Adds each label followed by its field; the identity check pairs nombre with campoNombre
        // and the new Edad label with campoEdad.
        for (JLabel etiqueta : new JLabel[]{nombre, new MLabel("Edad")}) {
            formulario.add(etiqueta);
            formulario.add(etiqueta == nombre ? campoNombre : campoEdad);
        }
        formulario.add(activo);
        formulario.add(dialogo);
        formulario.add(growl);

        MMenuBar menuBar = new MMenuBar();
        menuBar.setBackground(new Color(51, 55, 59));
        MSubMenu archivo = new MSubMenu();
        archivo.setText("Archivo");
        MMenuItem abrir = new MMenuItem("Abrir diálogo");
        abrir.addActionListener(e -> abrirDialogo(frame, cliente));
        MMenuItem aviso = new MMenuItem("Mostrar growl");
        // A WAIT growl with only a title, unlike the button's SUCCESS growl that also carries name
        // and age.
        aviso.addActionListener(e -> MGrowl.showGrowl(MGrowlState.WAIT, "Espere un momento"));
        MMenuItem salir = new MMenuItem("Salir");
        // Disposes instead of exiting; together with DISPOSE_ON_CLOSE the JVM can end once no
        // window or non-daemon thread remains.
        salir.addActionListener(e -> frame.dispose());
        archivo.add(abrir);
        archivo.add(aviso);
        archivo.addSeparator();
        archivo.add(salir);
        menuBar.add(archivo);

        JPanel norte = new JPanel(new BorderLayout());
        norte.add(menuBar, BorderLayout.NORTH);
        norte.add(new MHeader("Clientes"), BorderLayout.CENTER);
        JPanel sur = new JPanel(new BorderLayout());
        sur.add(formulario, BorderLayout.NORTH);
        sur.add(pickList, BorderLayout.CENTER);
        // Menu and header go north, the table fills the center, and the form above the pick list
        // goes south.
        frame.add(norte, BorderLayout.NORTH);
        frame.add(tabla, BorderLayout.CENTER);
        frame.add(sur, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setSize(1000, 850);
        frame.setVisible(true);
    }

    private static void abrirDialogo(JFrame frame, Cliente cliente) {
        // A new dialog owned by the frame is made on each call, and its Cerrar button closes that
        // same instance.
        final MDialog dialog = new MDialog(frame);
        dialog.setTitle("Cliente");
        MPanel panel = new MPanel();
        panel.add(new MLabel(cliente.getNombre().trim() + " (" + cliente.getEdad() + ")"));
        MButton cerrar = new MButton("Cerrar");
        cerrar.addActionListener(e -> dialog.close());
        panel.add(cerrar);
        dialog.showPanel(panel);
    }
}
