// Stand-in for the IDE's start: loads the selection of the Database view from MariaDB and runs the plug-in's action.
package standin;

import com.intellij.database.model.DasColumn;
import com.intellij.database.psi.DbTable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class IdeStart {
	private static final String COLUMNS = "SELECT COLUMN_NAME, COLUMN_TYPE, COLUMN_KEY, COLUMN_COMMENT"
			+ " FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ?"
			+ " ORDER BY ORDINAL_POSITION";

	private IdeStart() {
	}

	/** Arguments: the project folder, a JDBC URL of the database, then the names selected in the Database view. */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: IdeStart <project folder> <jdbc url> [selected name ...]");
			System.exit(2);
		}
		Project project = new Project(args[0]);
		List<PsiElement> selection = new ArrayList<>();
		try (Connection connection = DriverManager.getConnection(args[1]);
				PreparedStatement query = connection.prepareStatement(COLUMNS)) {
			for (int i = 2; i < args.length; i++) {
				query.setString(1, args[i]);
				List<DasColumn> columns = new ArrayList<>();
				try (ResultSet rs = query.executeQuery()) {
					while (rs.next()) {
						columns.add(new DasColumn(rs.getString(1), rs.getString(2), rs.getString(4), "PRI".equals(rs.getString(3))));
					}
				}
				// A name that is no table stands for a node such as a schema.
				selection.add(columns.isEmpty() ? new PsiElement() { } : new DbTable(args[i], columns));
			}
		}
		Map<DataKey<?>, Object> data = new HashMap<>();
		if (!selection.isEmpty()) {
			data.put(LangDataKeys.PSI_ELEMENT_ARRAY, selection.toArray(new PsiElement[0]));
		}
		// Only the first declared action is run; the IDE registers every action in plugin.xml.
		String actionClass = pluginElements("action").get(0).getAttribute("class");
		AnAction action = (AnAction) Class.forName(actionClass).getDeclaredConstructor().newInstance();
		SwingUtilities.invokeAndWait(() -> action.actionPerformed(new AnActionEvent(project, data)));
		System.exit(0);
	}

	/** The elements of that tag in every META-INF/plugin.xml on the class path. */
	public static List<Element> pluginElements(String tag) {
		List<Element> elements = new ArrayList<>();
		try {
			Enumeration<URL> urls = IdeStart.class.getClassLoader().getResources("META-INF/plugin.xml");
			while (urls.hasMoreElements()) {
				try (InputStream in = urls.nextElement().openStream()) {
					NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(tag);
					for (int i = 0; i < nodes.getLength(); i++) {
						elements.add((Element) nodes.item(i));
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read META-INF/plugin.xml", e);
		}
		return elements;
	}
}
