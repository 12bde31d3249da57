package jp.gr.java_conf.dev240k.mixedcalc.ui;

import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * ワークベンチ・テストの実行。
 * Early startup of the test fragment (run.sh test): runs every *WorkbenchTest class of the
 * fragment on the UI thread, prints "N passed, N failed" and ends the IDE with exit code 0
 * when all passed, 1 otherwise.
 */
public class WorkbenchTestStartup implements IStartup {

	public void earlyStartup() {
		// Stays 1 unless the tests finish with no failure, so any exception exits as failed.
		int code = 1;
		try {
			Bundle bundle = FrameworkUtil.getBundle(getClass());
			final List classes = new ArrayList();
			// findEntries returns null when nothing matches, which the loop treats as no classes.
			Enumeration entries = bundle.findEntries("/", "*WorkbenchTest.class", true);
			while (entries != null && entries.hasMoreElements()) {
				String path = ((URL) entries.nextElement()).getPath();
				// A path such as "/a/b/XWorkbenchTest.class" becomes "a.b.XWorkbenchTest": the
				// leading slash and the 6 characters of ".class" are dropped.
				classes.add(bundle.loadClass(path.substring(1, path.length() - 6).replace('/', '.')));
			}
			final Result[] result = new Result[1];
			// Keeps error dialogs from blocking the unattended run.
			ErrorDialog.AUTOMATED_MODE = true;
			// syncExec waits for the tests to finish, so result[0] is set before it is read.
			PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
				public void run() {
					result[0] = JUnitCore.runClasses((Class[]) classes.toArray(new Class[classes.size()]));
				}
			});
			for (Iterator i = result[0].getFailures().iterator(); i.hasNext();) {
				Failure failure = (Failure) i.next();
				System.out.println("FAILED " + failure.getTestHeader());
				System.out.println(failure.getTrace());
			}
			int failed = result[0].getFailureCount();
			System.out.println((result[0].getRunCount() - failed) + " passed, " + failed + " failed");
			code = failed == 0 ? 0 : 1;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// Reached in every case, and it ends the IDE.
		System.exit(code);
	}
}
