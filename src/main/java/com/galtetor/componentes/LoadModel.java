package com.galtetor.componentes;

import com.galtetor.model.components.AbstractColumnListenerModel;
import com.galtetor.model.components.AbstractMDataTableModel;
import com.galtetor.reflection.ReflectionUtils;
import com.galtetor.utilidades.ComponentUtils;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Started as its own thread, it applies a page to the table on the event thread, which paints the
 * table and handles its events. The page string is parsed in the constructor, so non-numeric input
 * throws there.
 */
class LoadModel extends Thread
{

	private final MDataTable dataTable;

	private AbstractMDataTableModel model;
	
	int paginacion;

	public LoadModel(final MDataTable dataTable,String pagina)
	{
		this.dataTable = dataTable;
		this.paginacion = Integer.parseInt(pagina);
	}

	private void load()
	{
		// The model is the table's model when the load starts, so one set while a load waits is
		// the one loaded.
		this.model = this.dataTable.getModel();
		this.model.setPaginacion(this.paginacion);
		this.dataTable.validarBotones(this.model);
		this.dataTable.ordenarBotones(this.model);
		final JTableHeader header = this.dataTable.mTable.getTableHeader();
		header.setUpdateTableInRealTime(true);
		header.setReorderingAllowed(true);
		// A model with no column listener gets one of the table's class. The header holds only the
		// listeners of the model shown, so an earlier model's listener no longer sorts on a click.
		if(this.model.getColumnListenersModel().length == 0)
		{
			this.model.addColumnListenerModel((AbstractColumnListenerModel) ReflectionUtils.newInstance(this.dataTable.getColumnListenerModel(), this.dataTable));
		}
		ComponentUtils.removeListener(header, AbstractColumnListenerModel.class);
		for(AbstractColumnListenerModel listener : this.model.getColumnListenersModel())
		{
			header.addMouseListener(listener);
		}
		
		this.dataTable.reajustar();
		
		// Loading is cleared after resizing and before validarIniciar runs.
		this.dataTable.setLoading(false);
		this.dataTable.validarIniciar(this.model);
	}

	@Override
	public void run()
	{
		// Loads run one at a time, and MDataTable.setModel waits for the running one. The table's
		// own monitor is not used: AWT locks it too.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized(LoadModel.class)
				{
					load();
				}
			}
		});
	}
}
