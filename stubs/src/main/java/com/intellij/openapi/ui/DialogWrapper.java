// Stand-in for the IntelliJ Platform's DialogWrapper: a modal Swing dialog with the center panel, OK and Cancel.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public abstract class DialogWrapper {
	private String title = "";
	private String okText = "OK";
	private String cancelText = "Cancel";
	private JComponent centerPanel;
	private JDialog dialog;

	protected DialogWrapper(Project project) {
	}

	protected abstract JComponent createCenterPanel();

	/** Builds the center panel; called by the subclass once its components exist. */
	protected void init() {
		centerPanel = createCenterPanel();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOKButtonText(String text) {
		okText = text;
	}

	public void setCancelButtonText(String text) {
		cancelText = text;
	}

	/** The shown dialog's content pane, or null before show(). */
	public Container getContentPane() {
		return dialog == null ? null : dialog.getContentPane();
	}

	/** Shows the dialog and returns when it is closed. */
	public void show() {
		dialog = new JDialog((Frame) null, title, true);
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JButton ok = new JButton(okText);
		ok.addActionListener(e -> doOKAction());
		JButton cancel = new JButton(cancelText);
		// Cancel disposes the dialog directly. The platform's DialogWrapper goes through
		// doCancelAction, which subclasses can override.
		cancel.addActionListener(e -> dialog.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		dialog.add(centerPanel, BorderLayout.CENTER);
		dialog.add(buttons, BorderLayout.SOUTH);
		dialog.getRootPane().setDefaultButton(ok);
		dialog.pack();
		// Keeps the dialog at least as large as the center panel's minimum size asks.
		dialog.setMinimumSize(dialog.getMinimumSize());
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	/** Closes the dialog; subclasses do their work first. */
	protected void doOKAction() {
		dialog.dispose();
	}
}
