package GARDETEC.System;

import java.util.List;

/**
 * Children are returned as visitors over the same element type T.
 */
public interface TreeVisitor <T>{
	/**
	 * Visit the given tree node.
	 * @throws Exception 
	 */
	public void visit(T obj) throws Exception;
	/**
	 * @return a List of visitors for the children of this tree node
	 * @throws Exception
	 */
	public List<TreeVisitor<T>> getChildren() throws Exception;	
}
