/*
 * Swing panel that pages an AbstractMDataTableModel: the numbered buttons, arrows and page-size
 * combo all end in refrescar, which sets the model's page, marks the panel as loading and starts a
 * LoadModel thread with the selected page size as text. The model holds the current page, page
 * count and record count. The package-private helpers reajustar, validarBotones, ordenarBotones
 * and validarIniciar read it back to update the labels, button captions and arrow states. While
 * loading, setLoading disables the controls and starts a thread that keeps repainting, and paint
 * draws the overlay. Constructors must call inicializar, then initComponents, then
 * inicializarComponentes, then setModel.
 */
package com.galtetor.componentes;

import com.galtetor.MasterMComponents;
import com.galtetor.model.builder.ColumnListenerModel;
import com.galtetor.model.components.AbstractColumnListenerModel;
import com.galtetor.model.components.AbstractMDataTableModel;
import com.galtetor.model.components.DefaultDataTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.table.DefaultTableModel;

/**
 * Paginated table panel: a header bar with record and page counts, first/previous/next/last
 * buttons, up to ten numbered page buttons and a page-size combo above the table. A LoadModel
 * thread hands each reload to the event thread while a second thread repaints the loading overlay.
 */
@SuppressWarnings("WeakerAccess")
public class MDataTable<T> extends javax.swing.JPanel implements Runnable, IComponents {

    /**
     * Header colour read by inicializar from MasterMComponents; inicializarComponentes paints the
     * combo editor and arrow button with it, so it must be set before that method runs.
     */
    private Color colorCombobox;
    /**
     * Volatile because the repaint thread in run() reads it in a loop while setLoading writes it
     * from another thread.
     */
    private volatile boolean loading;

    /**
     * p1..p10 in display order; index i is first captioned i+1, and its length of 10 gives the
     * half-width of 5 used by ordenarBotones.
     */
    protected MButton[] pageButtons;
    /**
     * Animated image drawn centred in the loading overlay, loaded from the classpath in
     * inicializarComponentes.
     */
    protected ImageIcon cargando;

    protected JScrollPane TableScroll;
    protected MButton allLeft;
    protected MButton allRigth;
    protected MButton left;
    protected MTable mTable;
    protected JLabel nPaginas;
    protected JLabel nRegistros;
    protected MButton p1;
    protected MButton p10;
    protected MButton p2;
    protected MButton p3;
    protected MButton p4;
    protected MButton p5;
    protected MButton p6;
    protected MButton p7;
    protected MButton p8;
    protected MButton p9;
    protected JLabel paginaActual;
    protected JComboBox pagination;
    protected MButton rigth;
    /**
     * Class reference that the constructors default to ColumnListenerModel; this class only stores
     * and returns it.
     */
    private Class<? extends AbstractColumnListenerModel> columnListenerModel;

    @SuppressWarnings({"unchecked", "Convert2Diamond"})
    public MDataTable() {

        // inicializar runs first because inicializarComponentes reads colorCombobox, and
        // initComponents must create the widgets before inicializarComponentes wires them.
        inicializar();
        initComponents();
        inicializarComponentes();
        columnListenerModel = ColumnListenerModel.class;
        // setModel puts the model on page 1 and starts the first load, so a new panel begins in
        // the loading state.
        setModel(new DefaultDataTableModel());
    }

    @SuppressWarnings({"unchecked"})
    public MDataTable(LayoutManager layout, boolean isDoubleBuffered) {
        // The layout passed here is replaced, because initComponents installs a GroupLayout on
        // this panel.
        super(layout, isDoubleBuffered);
        inicializar();
        initComponents();
        inicializarComponentes();
        columnListenerModel = ColumnListenerModel.class;
        setModel(new DefaultDataTableModel<>());
    }

    @SuppressWarnings({"unchecked"})
    public MDataTable(LayoutManager layout) {
        super(layout);
        inicializar();
        initComponents();
        inicializarComponentes();
        columnListenerModel = ColumnListenerModel.class;
        setModel(new DefaultDataTableModel<>());
    }

    @SuppressWarnings({"unchecked"})
    public MDataTable(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        inicializar();
        initComponents();
        inicializarComponentes();
        columnListenerModel = ColumnListenerModel.class;
        setModel(new DefaultDataTableModel<>());
    }

    private void inicializarComponentes() {
        // Array order fixes the caption order: validarBotones captions index i as i+1, and
        // ordenarBotones relabels by position.
        pageButtons = new MButton[]{p1, p2, p3, p4, p5, p6, p7, p8, p9, p10};
        ActionListener actionb = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                botonesActionPerformed(e);
            }
        };
        // One shared listener serves all ten buttons; each stays hidden until validarBotones shows
        // as many as there are pages.
        for (MButton c : pageButtons) {
            c.addActionListener(actionb);
            c.setVisible(false);
        }
        // No row sorter, so the view rows stay in the order the paged model supplies them.
        mTable.setRowSorter(null);
        mTable.setAutoCreateRowSorter(false);
        cargando = new ImageIcon(getClass().getResource("/com/galtetor/componentes/resources/cargando.gif"));
        mTable.getTableHeader().setCursor(new Cursor(Cursor.HAND_CURSOR));
        pagination.setFont(new Font("Calibri", Font.PLAIN, 14));
        // The combo is made editable only so it has an editor component to recolour; the text
        // field itself is then made read-only, so only the four listed sizes can be picked.
        pagination.setEditable(true);
        pagination.getEditor().getEditorComponent().setBackground(colorCombobox);
        ((JTextField) pagination.getEditor().getEditorComponent()).setEditable(false);
        ((JTextField) pagination.getEditor().getEditorComponent()).setBackground(colorCombobox);
        // Looks for the arrow button only under the Metal look and feel; with another look and
        // feel nothing matches and the arrow keeps its default colours.
        for (Component comp : pagination.getComponents()) {
            if (comp instanceof MetalComboBoxButton) {
                MetalComboBoxButton coloredArrowsButton = (MetalComboBoxButton) comp;
                coloredArrowsButton.setBorder(BorderFactory.createLineBorder(colorCombobox, 5));
                coloredArrowsButton.setBackground(colorCombobox);
                break;
            }
        }
    }

    /**
     * Builds every widget and both GroupLayouts; the fields created here must exist before
     * inicializarComponentes and setEnabled touch them.
     */
    @SuppressWarnings({"unchecked", "Duplicates"})
    private void initComponents() {

        JPanel panelButton = new JPanel();
        p1 = new com.galtetor.componentes.MButton();
        p2 = new com.galtetor.componentes.MButton();
        p3 = new com.galtetor.componentes.MButton();
        p4 = new com.galtetor.componentes.MButton();
        p5 = new com.galtetor.componentes.MButton();
        p6 = new com.galtetor.componentes.MButton();
        p7 = new com.galtetor.componentes.MButton();
        p8 = new com.galtetor.componentes.MButton();
        p9 = new com.galtetor.componentes.MButton();
        p10 = new com.galtetor.componentes.MButton();
        allLeft = new com.galtetor.componentes.MButton();
        left = new com.galtetor.componentes.MButton();
        rigth = new com.galtetor.componentes.MButton();
        allRigth = new com.galtetor.componentes.MButton();
        pagination = new JComboBox();
        TableScroll = new JScrollPane();
        mTable = new com.galtetor.componentes.MTable();
        nRegistros = new JLabel();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        paginaActual = new JLabel();
        JLabel jLabel3 = new JLabel();
        nPaginas = new JLabel();

        panelButton.setOpaque(false);

        // p1..p9 get a 42x25 preferred and minimum size and a 52x26 maximum, while p10 gets only a
        // caption and font.
        p1.setText("1");
        p1.setFont(new Font("Calibri", Font.PLAIN, 12));
        p1.setMaximumSize(new Dimension(52, 26));
        p1.setMinimumSize(new Dimension(42, 25));
        p1.setPreferredSize(new Dimension(42, 25));

        p2.setText("2");
        p2.setFont(new Font("Calibri", Font.PLAIN, 12));
        p2.setMaximumSize(new Dimension(52, 26));
        p2.setMinimumSize(new Dimension(42, 25));
        p2.setPreferredSize(new Dimension(42, 25));

        p3.setText("3");
        p3.setFont(new Font("Calibri", Font.PLAIN, 12));
        p3.setMaximumSize(new Dimension(52, 26));
        p3.setMinimumSize(new Dimension(42, 25));
        p3.setPreferredSize(new Dimension(42, 25));

        p4.setText("4");
        p4.setFont(new Font("Calibri", Font.PLAIN, 12));
        p4.setMaximumSize(new Dimension(52, 26));
        p4.setMinimumSize(new Dimension(42, 25));
        p4.setPreferredSize(new Dimension(42, 25));

        p5.setText("5");
        p5.setFont(new Font("Calibri", Font.PLAIN, 12));
        p5.setMaximumSize(new Dimension(52, 26));
        p5.setMinimumSize(new Dimension(42, 25));
        p5.setPreferredSize(new Dimension(42, 25));

        p6.setText("6");
        p6.setFont(new Font("Calibri", Font.PLAIN, 12));
        p6.setMaximumSize(new Dimension(52, 26));
        p6.setMinimumSize(new Dimension(42, 25));
        p6.setPreferredSize(new Dimension(42, 25));

        p7.setText("7");
        p7.setFont(new Font("Calibri", Font.PLAIN, 12));
        p7.setMaximumSize(new Dimension(52, 26));
        p7.setMinimumSize(new Dimension(42, 25));
        p7.setPreferredSize(new Dimension(42, 25));

        p8.setText("8");
        p8.setFont(new Font("Calibri", Font.PLAIN, 12));
        p8.setMaximumSize(new Dimension(52, 26));
        p8.setMinimumSize(new Dimension(42, 25));
        p8.setPreferredSize(new Dimension(42, 25));

        p9.setText("9");
        p9.setFont(new Font("Calibri", Font.PLAIN, 12));
        p9.setMaximumSize(new Dimension(52, 26));
        p9.setMinimumSize(new Dimension(42, 25));
        p9.setPreferredSize(new Dimension(42, 25));

        p10.setText("10");
        p10.setFont(new Font("Calibri", Font.PLAIN, 12));

        // The buttons sit in one row with related gaps and no outer gap; each may stretch up to
        // Short.MAX_VALUE.
        GroupLayout panelButtonLayout = new GroupLayout(panelButton);
        panelButton.setLayout(panelButtonLayout);
        panelButtonLayout.setHorizontalGroup(
                panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelButtonLayout.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addComponent(p1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(p2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(p3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(p4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(p5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(p6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(p7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(p8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(p9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(p10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(0, 0, 0))
        );
        // A flexible leading gap pushes the baseline-aligned row to the bottom of panelButton.
        panelButtonLayout.setVerticalGroup(
                panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, panelButtonLayout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addGroup(panelButtonLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(p1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(p2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(p3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(p4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(p5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(p6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(p7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(p8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(p9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(p10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        allLeft.setText("<<");
        allLeft.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allLeftActionPerformed(evt);
            }
        });

        left.setText("<");
        left.setPreferredSize(new Dimension(42, 25));
        left.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                leftActionPerformed(evt);
            }
        });

        rigth.setText(">");
        rigth.setPreferredSize(new Dimension(42, 25));
        rigth.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rigthActionPerformed(evt);
            }
        });

        allRigth.setText(">>");
        allRigth.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allRigthActionPerformed(evt);
            }
        });

        // Page sizes offered are 5, 10, 50 and 100; index 1 makes 10 the default. The selection is
        // set before the listener is added, so it triggers no reload.
        pagination.setModel(new DefaultComboBoxModel(new String[]{"5", "10", "50", "100"}));
        pagination.setSelectedIndex(1);
        pagination.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pagination.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paginationActionPerformed(evt);
            }
        });

        // Placeholder five-column model, replaced by setModel in every constructor.
        mTable.setModel(new DefaultTableModel(
                new Object[][]{},
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4", "Title 5"
                }
        ));
        mTable.setDoubleBuffered(true);
        TableScroll.setViewportView(mTable);
        TableScroll.setBorder(BorderFactory.createEmptyBorder());
        TableScroll.setBackground(new Color(255, 255, 255));
        // The viewport takes the table's colour so the area below the last row matches the rows.
        TableScroll.getViewport().setBackground(mTable.getBackground());

        nRegistros.setFont(new Font("Calibri", Font.BOLD, 15));
        nRegistros.setForeground(new Color(144, 187, 62));
        nRegistros.setText("0");

        jLabel1.setFont(new Font("Calibri", Font.BOLD, 15));
        jLabel1.setForeground(new Color(144, 187, 62));
        jLabel1.setText("Registros Totales :");

        jLabel2.setFont(new Font("Calibri", Font.BOLD, 15));
        jLabel2.setForeground(new Color(144, 187, 62));
        jLabel2.setText("Página :");

        paginaActual.setFont(new Font("Calibri", Font.BOLD, 15));
        paginaActual.setForeground(new Color(144, 187, 62));
        paginaActual.setText("0");

        jLabel3.setFont(new Font("Calibri", Font.BOLD, 15));
        jLabel3.setForeground(new Color(144, 187, 62));
        jLabel3.setText("de");

        nPaginas.setFont(new Font("Calibri", Font.BOLD, 15));
        nPaginas.setForeground(new Color(144, 187, 62));
        nPaginas.setText("0");

        // Header row of count labels, arrows, numbered buttons and combo above a full-width table.
        // Flexible container gaps of at least 30 and 27 centre the row, and the table takes all
        // remaining height from a preferred 348.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap(30, Short.MAX_VALUE)
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nRegistros)
                                .addGap(18, 30, Short.MAX_VALUE)
                                .addComponent(jLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(paginaActual)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nPaginas)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                                .addComponent(allLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(left, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(panelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(11, 11, 11)
                                .addComponent(rigth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(allRigth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(pagination, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(27, Short.MAX_VALUE))
                        .addComponent(TableScroll, GroupLayout.Alignment.TRAILING)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(20, 20, 20)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(panelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(allLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(rigth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(allRigth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(pagination, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(left, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(nRegistros)
                                                .addComponent(jLabel1)
                                                .addComponent(jLabel2)
                                                .addComponent(paginaActual)
                                                .addComponent(jLabel3)
                                                .addComponent(nPaginas)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(TableScroll, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                        )
        );
    }

    /**
     * Changing the page size reloads without touching the model's page number, so the page index
     * is kept under the new size.
     */
    private void paginationActionPerformed(java.awt.event.ActionEvent evt) {
        refrescar();
    }

    /**
     * refrescar(int) stores the new page before it returns, so the model read here already holds
     * it; from page 4 of 5 it moves to 5, and 5+1 > 5 disables the button.
     */
    private void rigthActionPerformed(java.awt.event.ActionEvent evt) {
        AbstractMDataTableModel model = (AbstractMDataTableModel) mTable.getModel();
        refrescar(model.getPaginaActual() + 1);
        if ((model.getPaginaActual() + 1) > model.getNumeroPaginas()) {
            rigth.setEnabled(false);
        }
    }

    /**
     * Jumps to the last page, numeroPaginas.
     */
    private void allRigthActionPerformed(java.awt.event.ActionEvent evt) {
        AbstractMDataTableModel model = (AbstractMDataTableModel) mTable.getModel();
        refrescar(model.getNumeroPaginas());
        allRigth.setEnabled(false);
    }

    /**
     * After moving back, the check is true once the new page is 1 or lower; from page 2 it loads
     * page 1 and 1-2 = -1 disables the button.
     */
    private void leftActionPerformed(java.awt.event.ActionEvent evt) {
        AbstractMDataTableModel model = (AbstractMDataTableModel) mTable.getModel();
        refrescar(model.getPaginaActual() - 1);
        if ((model.getPaginaActual() - 2) < 0) {
            left.setEnabled(false);
        }
    }

    /**
     * Page numbers are 1-based, so 1 is the first page.
     */
    private void allLeftActionPerformed(java.awt.event.ActionEvent evt) {
        refrescar(1);
        allLeft.setEnabled(false);
    }

    /**
     * Captions are page numbers written by validarBotones or ordenarBotones, so the parsed text is
     * the target page; focus returns to the clicked button.
     */
    private void botonesActionPerformed(java.awt.event.ActionEvent evt) {
        MButton m = (MButton) evt.getSource();
        refrescar(Integer.parseInt(m.getText()));
        m.requestFocus();
    }

    /**
     * Stores index (1-based) as the model's page, then starts a reload with the current page size.
     */
    public void refrescar(int index) {
        // Only the page number changes here; the page size comes from the combo inside
        // refrescar().
        AbstractMDataTableModel model = (AbstractMDataTableModel) mTable.getModel();
        model.setPaginaActual(index);
        refrescar();
    }

    public void refrescar() {
        // The loading flag is set before the load thread starts, so the controls are already
        // disabled and setModel skips a second reload while this one runs.
        setLoading(true);
        // The page size reaches LoadModel as the combo's text, for example "10".
        new LoadModel(this, pagination.getSelectedItem().toString()).start();
    }

    public void setModel(AbstractMDataTableModel<T> dataModel) {
        // Every new model starts on page 1. A reload starts only if none is already running, since
        // a running one loads the table's model when it starts; a null model fails here. The lock
        // is the one LoadModel holds while it loads.
        synchronized (LoadModel.class) {
            dataModel.setPaginaActual(1);
            mTable.setModel(dataModel);
            if (!isLoading()) {
                refrescar();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends AbstractMDataTableModel<T>> E getModel() {
        return (E) mTable.getModel();
    }

    /**
     * Copies the model's page count, record count and current page into the header labels, then
     * revalidates the table for the new rows.
     */
    void reajustar() {
        AbstractMDataTableModel model = (AbstractMDataTableModel) mTable.getModel();
        nPaginas.setText(model.getNumeroPaginas() + "");
        nRegistros.setText(model.getNumeroRegistros() + "");
        paginaActual.setText(model.getPaginaActual() + "");
        mTable.revalidate();
    }

    void validarBotones(AbstractMDataTableModel dataModel) {
        // Every button is first shown and captioned 1..10, which undoes any earlier relabelling.
        for (int i = 0; i < pageButtons.length; i++) {
            pageButtons[i].setVisible(true);
            pageButtons[i].setText("" + (i + 1));
        }
        // With fewer than 10 pages, buttons from index numeroPaginas on are hidden: 3 pages leaves
        // p1..p3. With zero records begin is 0, so all ten are hidden.
        if (dataModel.getNumeroPaginas() < pageButtons.length) {
            int begin = dataModel.getNumeroRegistros().longValue() > 0 ? dataModel.getNumeroPaginas() : 0;
            for (int i = begin; i < pageButtons.length; i++) {
                pageButtons[i].setVisible(false);
            }
        }
    }

    // Relabels the page buttons so the current page stays near the middle of the range
    void ordenarBotones(AbstractMDataTableModel dataModel) {
        // With 10 pages or fewer the captions set by validarBotones already cover every page, so
        // nothing is relabelled.
        if (dataModel.getNumeroPaginas() > pageButtons.length) {
            // Number of pages after the current one.
            int diferencia = dataModel.getNumeroPaginas() - dataModel.getPaginaActual();
            int i;
            // For pages 1..5 the window is simply 1..10.
            if (dataModel.getPaginaActual() <= pageButtons.length / 2) {
                for (i = 0; i < pageButtons.length; i++) {
                    pageButtons[i].setText(i + 1 + "");
                }
            } else if (diferencia >= pageButtons.length / 2) {
                for (i = 1; i <= pageButtons.length; i++) {
                    pageButtons[i - 1].setText(i > pageButtons.length / 2 ? (dataModel.getPaginaActual() + (i - pageButtons.length / 2)) + "" : (dataModel.getPaginaActual() + i - pageButtons.length / 2) + "");
                    pageButtons[i - 1].repaint();
                }
            } else {
                // Near the end the window is pinned to the last 10 pages: inicio + i - 5 is pages
                // - 10 + i, so at page 17 of 20 the captions read 11..20.
                int inicio = dataModel.getNumeroPaginas() - pageButtons.length / 2;
                for (i = 1; i <= pageButtons.length; i++) {
                    pageButtons[i - 1].setText(i > pageButtons.length / 2 ? (inicio + (i - pageButtons.length / 2)) + "" : (inicio + i - pageButtons.length / 2) + "");
                    pageButtons[i - 1].repaint();
                }
            }
        }
    }

    void validarIniciar(AbstractMDataTableModel dataModel) {
        // Forward arrows work only before the last page and back arrows only after page 1; on page
        // 1 of 1 all four are disabled.
        rigth.setEnabled(dataModel.getPaginaActual() < dataModel.getNumeroPaginas());
        allRigth.setEnabled(dataModel.getPaginaActual() < dataModel.getNumeroPaginas());
        left.setEnabled(dataModel.getPaginaActual() > 1);
        allLeft.setEnabled(dataModel.getPaginaActual() > 1);
    }

    @Override
    public void paint(Graphics g) {
        try {
            super.paint(g);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException ex) {
        }
        if (isLoading()) {
            // Works on a copy of the Graphics so the colour changes do not reach the caller; the
            // copy is disposed afterwards.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setColor(new Color(0, 40, 170, 130));
            g2.fillRect(0, 0, getWidth(), getHeight());
            g2.setColor(Color.white);
            g2.fillRect(getWidth() / 2 - 100, getHeight() / 2 - 40, 200, 80);
            g2.drawImage(cargando.getImage(), getWidth() / 2 - cargando.getIconWidth() / 2, getHeight() / 2 - cargando.getIconHeight() / 2, cargando.getImageObserver());
            g2.dispose();
        }
    }

    // Keeps repainting the loading overlay until loading ends
    @Override
    public void run() {
        // The loop has no pause and calls repaint back to back; the do form makes at least one
        // repaint even if loading has already cleared.
        do {
            repaint();
        } while (isLoading());
    }

    @Override
    public void inicializar() {
        colorCombobox = MasterMComponents.getTableHeader();
    }

    /**
     * Registers the same listener on both the table and its scroll pane.
     */
    public void addMouseEventToMTable(MouseListener mouseListener) {
        mTable.addMouseListener(mouseListener);
        TableScroll.addMouseListener(mouseListener);
    }

    @SuppressWarnings("UnusedDeclaration")
    public MTable getmTable() {
        return mTable;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setmTable(MTable mTable) {
        this.mTable = mTable;
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // Disabling every control during a load blocks new clicks. Re-enabling turns on all
        // arrows, and validarIniciar then narrows them by page position.
        setEnabled(!loading);
        boolean oldValue = this.loading;
        // The flag is set before the repaint thread starts, which runs while it stays set.
        this.loading = loading;
        if (loading) {
            // Each switch to true starts a new repaint thread running run(); it ends once the flag
            // is false.
            new Thread(this).start();
        }
        // Listeners hear "loading" only when the value actually changes, as firePropertyChange
        // skips equal old and new values.
        this.firePropertyChange("loading", oldValue, loading);
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (mTable != null) {
            mTable.setBackground(bg);
            TableScroll.getViewport().setBackground(bg);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        allLeft.setEnabled(enabled);
        allRigth.setEnabled(enabled);
        left.setEnabled(enabled);
        mTable.setEnabled(enabled);
        nPaginas.setEnabled(enabled);
        nRegistros.setEnabled(enabled);
        p1.setEnabled(enabled);
        p10.setEnabled(enabled);
        p2.setEnabled(enabled);
        p3.setEnabled(enabled);
        p4.setEnabled(enabled);
        p5.setEnabled(enabled);
        p6.setEnabled(enabled);
        p7.setEnabled(enabled);
        p8.setEnabled(enabled);
        p9.setEnabled(enabled);
        paginaActual.setEnabled(enabled);
        pagination.setEnabled(enabled);
        rigth.setEnabled(enabled);
    }

    @SuppressWarnings("UnusedDeclaration")
    public Class<? extends AbstractColumnListenerModel> getColumnListenerModel() {
        return columnListenerModel;
    }

    /**
     * The value is only stored here; the constructors set ColumnListenerModel as the default.
     */
    public void setColumnListenerModel(Class<? extends AbstractColumnListenerModel> columnListenerModel) {
        this.columnListenerModel = columnListenerModel;
    }

}
