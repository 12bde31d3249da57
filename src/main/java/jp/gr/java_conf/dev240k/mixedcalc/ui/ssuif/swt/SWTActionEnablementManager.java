/*
 * Keeps an ordered list of JFace actions and walks it in insertion order on request, reading each
 * action's enabled state.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class SWTActionEnablementManager {

	List actionList = new ArrayList();

	public SWTActionEnablementManager() {
	}
	
	public void addAction(IAction action){
		// Null actions are ignored and duplicates are kept; removeAction drops only the first
		// matching entry.
		if(action != null){
			actionList.add(action);
		}
	}
	
	public void removeAction(IAction action){
		actionList.remove(action);
	}
	
	public void calculateActionEnablement(){
		Iterator it = actionList.iterator();
		while(it.hasNext()){
			IAction action = (IAction)it.next();
			action.isEnabled();
		}
	}

}
