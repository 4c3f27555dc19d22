/*
 * Shows the generator's settings dialog and runs generation when it is confirmed. The constructor
 * builds the Swing form, points CacheUtil at the project's settings folder, wires the folder
 * chooser, and loads the saved prefix and output path into the fields. On OK the prefix is saved.
 * If an output path is set, the entity, DAO, service, controller and service-implementation
 * sources are produced, the user is notified and the project folder is refreshed. All settings
 * pass through the shared CacheUtil instance.
 */
package com.privino.jorm.ui;

import com.privino.jorm.core.FileBuild;
import com.privino.jorm.core.StructBuild;
import com.privino.jorm.util.CacheUtil;
import com.privino.jorm.util.TemplateUtil;
import com.intellij.notification.NotificationGroupManager;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.StyleContext;

import org.jetbrains.annotations.Nullable;

public class StructDialog extends DialogWrapper {
	private static CacheUtil cacheUtil = CacheUtil.getInstance();
	private Project project;
	private JPanel contentPane;
	private JTextField controllerPathField;
	private JTextField prefixField;
	private JButton controllerButton;

	public StructDialog(@Nullable Project project) {
		super(project);
		// The form must exist before init(), because DialogWrapper.init() asks createCenterPanel
		// for contentPane.
		$$$setupUI$$$();
		setTitle("Jorm实体生成插件");
		setOKButtonText("确认");
		setCancelButtonText("取消");
		init();
		this.project = project;
		// 设置配置文件存放的位置
		assert project != null;
		// Settings are kept beside the project file, so the config path must be set before
		// loadConfig loads them.
		cacheUtil.setConfigPath(project.getProjectFile().getParent().getPath());

		// The folder chooser starts two levels above the project file.
		VirtualFile file = Objects.requireNonNull(project.getProjectFile()).getParent().getParent();
		// A chosen folder becomes the output base in CacheUtil at once, even before OK is pressed;
		// cancelling the chooser keeps the previous path.
		controllerButton.addActionListener(actionEvent -> {
			VirtualFile virtualFile = FileChooser.chooseFile(FileChooserDescriptorFactory.createSingleFolderDescriptor(), project, file);
			if (virtualFile != null) {
				String filePath = virtualFile.getPath();
				cacheUtil.setFilePath(filePath);
				controllerPathField.setText(filePath);
			}
		});
		// The fields are filled only after loading, so they show the saved prefix and output path.
		cacheUtil.loadConfig();
		prefixField.setText(cacheUtil.getPrefix());
		controllerPathField.setText(cacheUtil.getFilePath());

	}

	@Override
	protected void doOKAction() {
		// 填写到配置文件
		cacheUtil.setPrefix(prefixField.getText());
		// The prefix is saved even when generation is skipped below.
		cacheUtil.saveConfig();
		// 还没有选择包名时不生成，对话框保持打开
		if (cacheUtil.getFilePath().isEmpty()) {
			return;
		}

		// 实体类
		HashMap<String, String> map = StructBuild.entityBuilder();
		// Entity sources are built and written first; each codeBuilder call below writes its own
		// files.
		FileBuild.fileBuild(TemplateUtil.TemplateEnum.ENTITY, map);

		// 组装DAO
		StructBuild.codeBuilder(TemplateUtil.TemplateEnum.DAO);

		// 组装Service
		StructBuild.codeBuilder(TemplateUtil.TemplateEnum.SERVICE);

		// 组装Controller
		StructBuild.codeBuilder(TemplateUtil.TemplateEnum.CONTROLLER);

		// 组装ServiceImpl
		StructBuild.codeBuilder(TemplateUtil.TemplateEnum.SERVER_IMPL);

		// The notification is shown once, after all five kinds of source are written.
		NotificationGroupManager.getInstance().getNotificationGroup("jormInfo")
				.createNotification("Java实体创建成功！", NotificationType.INFORMATION)
				.notify(project);
		// Refreshes the project folder, two levels above the workspace file, recursively and
		// asynchronously so the IDE picks up the new files.
		Objects.requireNonNull(project.getWorkspaceFile()).getParent().getParent().refresh(true, true);
		// Closes the dialog with the OK exit code; this is reached only when generation ran.
		super.doOKAction();
	}

	@Nullable
	@Override
	protected JComponent createCenterPanel() {
		// Gives the form a minimum size of 500 by 200 pixels.
		contentPane.setMinimumSize(new Dimension(500, 200));
		return contentPane;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public void setContentPane(JPanel contentPane) {
		this.contentPane = contentPane;
	}

	public void setControllerPathField(JTextField controllerPathField) {
		this.controllerPathField = controllerPathField;
	}

	public void setPrefixField(JTextField prefixField) {
		this.prefixField = prefixField;
	}

	public void setControllerButton(JButton controllerButton) {
		this.controllerButton = controllerButton;
	}

	public Project getProject() {
		return project;
	}

	@Override
	public JPanel getContentPane() {
		return contentPane;
	}

	public JTextField getControllerPathField() {
		return controllerPathField;
	}

	public JTextField getPrefixField() {
		return prefixField;
	}

	public JButton getControllerButton() {
		return controllerButton;
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		contentPane = new JPanel();
		// A grid of three rows and six columns. Row 0 holds the title across all columns. Rows 1
		// and 2 each hold a label in column 0, a text field over columns 1 to 4 and a button in
		// column 5.
		contentPane.setLayout(new GridLayoutManager(3, 6, new Insets(0, 0, 0, 0), -1, -1, false, false));
		final JLabel label1 = new JLabel();
		label1.setText("Prefix");
		contentPane.add(label1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		prefixField = new JTextField();
		prefixField.setEditable(true);
		contentPane.add(prefixField, new GridConstraints(1, 1, 1, 4, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
		controllerPathField = new JTextField();
		// The field is read-only, so the output path changes only through the folder chooser.
		controllerPathField.setEditable(false);
		contentPane.add(controllerPathField, new GridConstraints(2, 1, 1, 4, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
		final JLabel label2 = new JLabel();
		label2.setText("Path");
		contentPane.add(label2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JButton button1 = new JButton();
		// This button is created disabled and gets no listener here.
		button1.setEnabled(false);
		button1.setText("去掉前缀");
		button1.setToolTipText("去掉表的前缀");
		contentPane.add(button1, new GridConstraints(1, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		controllerButton = new JButton();
		controllerButton.setText("选择包名");
		contentPane.add(controllerButton, new GridConstraints(2, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label3 = new JLabel();
		// Passing no name and style -1 keeps the label's own font and style and changes only the
		// size, to 20.
		Font label3Font = this.$$$getFont$$$(null, -1, 20, label3.getFont());
		if (label3Font != null) label3.setFont(label3Font);
		label3.setText("Jrom生成器");
		label3.setToolTipText("针对mybatis-plus+lombok进行的代码生成");
		contentPane.add(label3, new GridConstraints(0, 0, 1, 6, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	}

	/**
	 * @noinspection ALL
	 */
	private Font $$$getFont$$$(String fontName, int style, int size, Font currentFont) {
		// With no base font nothing can be derived, so null is returned and the caller keeps the
		// label's font.
		if (currentFont == null) return null;
		String resultName;
		if (fontName == null) {
			resultName = currentFont.getName();
		} else {
			Font testFont = new Font(fontName, Font.PLAIN, 10);
			// A requested font is used only if it can draw both a letter and a digit; otherwise
			// the base font's name is kept.
			if (testFont.canDisplay('a') && testFont.canDisplay('1')) {
				resultName = fontName;
			} else {
				resultName = currentFont.getName();
			}
		}
		Font font = new Font(resultName, style >= 0 ? style : currentFont.getStyle(), size >= 0 ? size : currentFont.getSize());
		boolean isMac = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("mac");
		// On macOS a plain Font is built; elsewhere StyleContext supplies a font that can fall
		// back to other fonts for missing glyphs.
		Font fontWithFallback = isMac ? new Font(font.getFamily(), font.getStyle(), font.getSize()) : new StyleContext().getFont(font.getFamily(), font.getStyle(), font.getSize());
		// Wrapping the font in FontUIResource marks it as a look-and-feel resource, so a change of
		// look and feel may replace it.
		return fontWithFallback instanceof FontUIResource ? fontWithFallback : new FontUIResource(fontWithFallback);
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		// Returns the same panel that createCenterPanel hands to the dialog.
		return contentPane;
	}

}
