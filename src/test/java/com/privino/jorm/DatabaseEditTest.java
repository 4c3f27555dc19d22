package com.privino.jorm;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.privino.jorm.util.CacheUtil;
import com.intellij.database.model.DasColumn;
import com.intellij.database.psi.DbTable;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The action as the IDE starts it: on the event thread, with the selection of the Database view,
 * while the test works the dialog it shows.
 */
class DatabaseEditTest {
	/**
	 * The name carries the "t_" prefix the first test strips; the empty comment on user_name means
	 * no Javadoc for that field, and the datetime column brings in the Date import.
	 */
	private static final DbTable USER_INFO = new DbTable("t_user_info", List.of(
			new DasColumn("id", "bigint(20)", "主键", true),
			new DasColumn("user_name", "varchar(64)", "", false),
			new DasColumn("create_time", "datetime", "创建时间", false)));
	/**
	 * Has no datetime column, so its entity is expected without the Date import that UserInfo
	 * needs, while decimal maps to String.
	 */
	private static final DbTable ORDER = new DbTable("t_order", List.of(
			new DasColumn("id", "bigint(20)", "", true),
			new DasColumn("amount", "decimal(10,2)", "金额", false)));

	/**
	 * A fresh folder for each test, used as the project base, so .idea/gorm.json lands here and
	 * the empty-folder checks count only what the action wrote.
	 */
	@TempDir
	Path project;
	private Path javaFolder;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@BeforeEach
	void setUp() {
		javaFolder = project.resolve("src/main/java/com/demo");
		// CacheUtil is one shared instance, so values set or loaded by an earlier test are cleared
		// before they can prefill this test's dialog.
		CacheUtil.getInstance().setPrefix("");
		CacheUtil.getInstance().setFilePath("");
		// Autoflush puts the notification line in the buffer as soon as it is printed; UTF-8
		// matches the decoding used when it is checked.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	@AfterEach
	void tearDown() throws Exception {
		System.setOut(stdout);
		// A dialog left open by a failed test would stand in the next one's way.
		SwingUtilities.invokeAndWait(() -> Stream.of(Window.getWindows()).forEach(Window::dispose));
	}

	@Test
	void generatesFiveClassesForEachSelectedTable() throws Exception {
		Files.createDirectories(javaFolder);
		// The anonymous element between the two tables stands for a node that is not a table, and
		// the files of both tables are still expected.
		FutureTask<?> action = start(USER_INFO, new PsiElement() { }, ORDER);
		await(JDialog.class, dialog -> "Jorm实体生成插件".equals(dialog.getTitle()));
		// The editable field is the prefix; the folder field is the one that is not editable.
		JTextField prefix = await(JTextField.class, JTextField::isEditable);
		SwingUtilities.invokeAndWait(() -> prefix.setText("t_"));
		// Posted with invokeLater because the click opens the modal chooser and doClick returns
		// only once it closes, so invokeAndWait would hold the test thread.
		SwingUtilities.invokeLater(button("选择包名")::doClick);
		JFileChooser chooser = await(JFileChooser.class, c -> true);
		// With no saved folder, the chooser is expected to start in the project folder.
		assertEquals(project.toFile(), chooser.getCurrentDirectory());
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(javaFolder.toFile());
			chooser.approveSelection();
		});
		// The path field is filled only after the chooser closes, so the test waits for it before
		// pressing OK.
		await(JTextField.class, path -> path.getText().equals(javaFolder.toString()));
		SwingUtilities.invokeAndWait(button("确认")::doClick);
		// Returns once actionPerformed has finished; an exception thrown by the action comes back
		// here wrapped in an ExecutionException, and a hang fails after 10 s.
		action.get(10, TimeUnit.SECONDS);

		// Subfolder under the java folder mapped to the class name suffix; "service/impl" is
		// nested one level deeper.
		Map<String, String> suffixes = Map.of("entity", "", "dao", "Dao", "service", "Service",
				"service/impl", "ServiceImpl", "controller", "Controller");
		// The table names with the "t_" prefix removed, in upper camel case: t_user_info gives
		// UserInfo, t_order gives Order.
		for (String table : List.of("UserInfo", "Order")) {
			suffixes.forEach((folder, suffix) -> {
				String code = read(folder + "/" + table + suffix + ".java");
				// The package is com.demo plus the subfolder with slashes as dots, so service/impl
				// gives com.demo.service.impl.
				assertTrue(code.startsWith("package com.demo." + folder.replace('/', '.') + ";\n"), code);
				// Spaces on both sides match the name as it stands in a declaration, not as part
				// of a longer name.
				assertTrue(code.contains(" " + table + suffix + " "), code);
			});
		}
		String userInfo = read("entity/UserInfo.java");
		for (String expected : List.of("import com.baomidou.mybatisplus.annotation.*;", "import java.util.Date;",
				"import lombok.Data;", "@Data", "/** 主键 */\n    @TableId(type = IdType.AUTO)\n    private Long id;",
				"private String userName;", "@TableField(fill = FieldFill.INSERT)\n    private Date createTime;")) {
			assertTrue(userInfo.contains(expected), expected);
		}
		// The decimal column becomes a String, and the Date import of UserInfo must not carry over
		// into Order.
		assertTrue(read("entity/Order.java").contains("/** 金额 */\n    private String amount;"));
		assertFalse(read("entity/Order.java").contains("java.util.Date"));
		// The path comes from the table name without its prefix, with underscores as slashes:
		// user_info gives /user/info.
		assertTrue(read("controller/UserInfoController.java").contains("@RequestMapping(\"/user/info\")"));
		assertTrue(read("dao/UserInfoDao.java").contains("extends BaseMapper<UserInfo>"));
		assertTrue(read("service/impl/UserInfoServiceImpl.java")
				.contains("extends ServiceImpl<UserInfoDao, UserInfo> implements UserInfoService"));
		JSONObject config = JSONUtil.parseObj(Files.readString(project.resolve(".idea/gorm.json")));
		assertEquals("t_", config.getStr("prefix"));
		assertEquals(javaFolder.toString(), config.getStr("filePath"));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("INFORMATION: Java实体创建成功！"));
	}

	@Test
	void nothingSelectedOpensNothing() throws Exception {
		// The cast passes a null array rather than an array holding one null, so start sends an
		// event with no selection at all.
		FutureTask<?> action = start((PsiElement[]) null);
		action.get(10, TimeUnit.SECONDS);
		// Nothing, not even the settings file, may appear in the project folder.
		try (Stream<Path> files = Files.list(project)) {
			assertEquals(0, files.count());
		}
	}

	@Test
	void cancelGeneratesAndSavesNothing() throws Exception {
		// A saved folder makes the dialog ready to confirm, so an empty project folder after
		// Cancel shows that Cancel, and not a missing path, stopped the generation.
		CacheUtil.getInstance().setFilePath(javaFolder.toString());
		FutureTask<?> action = start(USER_INFO);
		// Finding the button also waits for the dialog to show; Cancel disposes it and lets the
		// action return.
		SwingUtilities.invokeAndWait(button("取消")::doClick);
		action.get(10, TimeUnit.SECONDS);
		try (Stream<Path> files = Files.list(project)) {
			assertEquals(0, files.count());
		}
	}

	@Test
	void confirmWithoutFolderKeepsTheDialogOpen() throws Exception {
		FutureTask<?> action = start(USER_INFO);
		JDialog dialog = await(JDialog.class, shown -> true);
		// With no folder chosen, OK is expected to leave the dialog open.
		SwingUtilities.invokeAndWait(button("确认")::doClick);
		assertTrue(dialog.isShowing());
		// Closes the dialog so the action returns and the task can finish.
		SwingUtilities.invokeAndWait(button("取消")::doClick);
		action.get(10, TimeUnit.SECONDS);
	}

	@Test
	void savedSettingsFillTheDialog() throws Exception {
		Files.createDirectories(project.resolve(".idea"));
		// As saved by the same project before it was moved here.
		Files.writeString(project.resolve(".idea/gorm.json"), JSONUtil.toJsonStr(Map.of("prefix", "t_",
				"filePath", javaFolder.toString(), "projectIdeaPath", "/old/.idea/gorm.json")));
		FutureTask<?> action = start(USER_INFO);
		assertEquals("t_", await(JTextField.class, JTextField::isEditable).getText());
		assertEquals(javaFolder.toString(), await(JTextField.class, field -> !field.isEditable()).getText());
		// The path is expected to follow the current project, not the stale one read from the
		// file.
		assertEquals(project.resolve(".idea/gorm.json").toString(), CacheUtil.getInstance().getProjectIdeaPath());
		SwingUtilities.invokeAndWait(button("取消")::doClick);
		action.get(10, TimeUnit.SECONDS);
	}

	/** Runs the action on the event thread; the task is done when the action returns. */
	private FutureTask<?> start(PsiElement... selection) {
		// With no selection the event carries an empty map, so its getData returns null.
		AnActionEvent event = new AnActionEvent(new Project(project.toString()),
				selection == null ? Map.of() : Map.of(LangDataKeys.PSI_ELEMENT_ARRAY, selection));
		FutureTask<?> action = new FutureTask<>(() -> new DatabaseEdit().actionPerformed(event), null);
		// Posted with invokeLater so the test thread stays free to drive the modal dialog while
		// the action waits in it.
		SwingUtilities.invokeLater(action);
		return action;
	}

	private String read(String file) {
		try {
			return Files.readString(javaFolder.resolve(file));
		} catch (Exception e) {
			// Unchecked so it can be thrown from the forEach lambdas, and it names the file that
			// is missing.
			throw new AssertionError(file + " not written", e);
		}
	}

	private static JButton button(String text) throws InterruptedException {
		return await(JButton.class, button -> text.equals(button.getText()));
	}

	/** The first component of that type in a showing window that passes the test, waited for up to 10 s. */
	private static <T> T await(Class<T> type, Predicate<T> test) throws InterruptedException {
		// 100 rounds of 100 ms give the 10 s limit.
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				// Skipping windows that are not showing keeps components of disposed dialogs from
				// matching.
				T found = window.isShowing() ? find(window, type, test) : null;
				if (found != null) {
					return found;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError(type.getSimpleName() + " not shown");
	}

	private static <T> T find(Component component, Class<T> type, Predicate<T> test) {
		// Depth first: a container is tested before its children, so the first match in component
		// order wins.
		if (type.isInstance(component) && test.test(type.cast(component))) {
			return type.cast(component);
		}
		if (component instanceof Container container) {
			for (Component child : container.getComponents()) {
				T found = find(child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
