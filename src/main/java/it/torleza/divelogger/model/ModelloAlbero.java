/*
 * Presents the dive folders on disk as a three-level Swing tree by reading the file system each
 * time the view asks. Nodes are TreeLeaf objects tagged with a type: 0 for the root, 1 for each
 * folder from Controller.getTreeRoots, and 2 for each dive file. The children of a type-1 node are
 * the numbered .xml files inside its first subdirectory, skipping names that start with userInfo,
 * diveInfo, danEvent or a dot. getChild, getChildCount and isLeaf each repeat the listing, so
 * nodes are rebuilt on every query and no state is kept between calls.
 */
package it.torleza.divelogger.model;

import it.torleza.divelogger.controller.Controller;

import java.io.File;
import java.io.FileFilter;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ModelloAlbero implements TreeModel {

    @Override
    public Object getRoot() {
        // A new root object is made on each call; it holds no file and is recognised only by its
        // type 0.
        return new TreeLeaf(0, null);
    }

    @Override
    public Object getChild(Object parent, int index) {
        TreeLeaf tl = (TreeLeaf) parent;
        if (tl.getTipo() == 0) {
            // The whole root array is rebuilt and then indexed, so index must be below
            // getChildCount(root), or an ArrayIndexOutOfBoundsException is thrown.
            final File[] list = Controller.getTreeRoots();
            TreeLeaf[] roots = new TreeLeaf[list.length];
            for (int i = 0; i < list.length; i++) {
                roots[i] = new TreeLeaf(1, list[i]);
            }
            return roots[index];
        } else if (tl.getTipo() == 1) {
            // Only subdirectories pass this filter. listFiles returns null when the node's file is
            // not a readable directory, so a type-1 node must point at one.
            final File[] files = tl.getFile().listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.getName().startsWith("userInfo")) {
                        return false;
                    }
                    if (pathname.getName().startsWith("diveInfo")) {
                        return false;
                    }
                    if (pathname.getName().startsWith("danEvent")) {
                        return false;
                    }
                    if (pathname.getName().startsWith(".")) {
                        return false;
                    }
                    return pathname.isDirectory();
                }
            });
            // No subdirectory means no children, so null is returned.
            if (files.length <= 0) {
                return null;
            }
            // Only the first accepted subdirectory is searched; File.listFiles promises no order,
            // so which one comes first depends on the file system.
            final File[] filesChild = files[0].listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.getName().startsWith("userInfo")) {
                        return false;
                    }
                    if (pathname.getName().startsWith("diveInfo")) {
                        return false;
                    }
                    if (pathname.getName().startsWith("danEvent")) {
                        return false;
                    }
                    if (pathname.getName().startsWith(".")) {
                        return false;
                    }

                    // only accept xml files whose name is a number
                    boolean ok = false;
                    try {
                        // Every ".xml" in the name is removed before parsing. So "12.xml" becomes
                        // 12 and passes, "abc.xml" fails to parse, and "12.txt" stays as it is and
                        // fails. Signed names such as "-3.xml" also pass.
                        Integer.parseInt(pathname.getName().replace(".xml", ""));
                        ok = true;
                    } catch (Throwable t) {
                    }

                    if (ok && pathname.getName().endsWith(".xml")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // Each matching file becomes a type-2 node; if there are none, the method falls
            // through and returns null.
            if (filesChild.length > 0) {
                TreeLeaf[] dives = new TreeLeaf[filesChild.length];
                for (int i = 0; i < filesChild.length; i++) {
                    dives[i] = new TreeLeaf(2, filesChild[i]);
                }
                return dives[index];
            }
        }
        // Reached for type-2 nodes and for type-1 nodes with no matching files.
        return null;
    }

    @Override
    public int getChildCount(Object parent) {
        TreeLeaf tl = (TreeLeaf) parent;
        if (tl.getTipo() == 0) {
            // Must agree with getChild, which sizes its root array from the same call.
            return Controller.getTreeRoots().length;
        } else if (tl.getTipo() == 1) {
            final File[] files = tl.getFile().listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.getName().startsWith("userInfo")) {
                        return false;
                    }
                    if (pathname.getName().startsWith("diveInfo")) {
                        return false;
                    }
                    if (pathname.getName().startsWith("danEvent")) {
                        return false;
                    }
                    if (pathname.getName().startsWith(".")) {
                        return false;
                    }
                    return pathname.isDirectory();
                }
            });
            if (files.length > 0) {
                final File[] filesChild = files[0].listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname.getName().startsWith("userInfo")) {
                            return false;
                        }
                        if (pathname.getName().startsWith("diveInfo")) {
                            return false;
                        }
                        if (pathname.getName().startsWith("danEvent")) {
                            return false;
                        }
                        if (pathname.getName().startsWith(".")) {
                            return false;
                        }
                        // Same rule as getChild, so the count matches its children: the name ends
                        // in ".xml" and the rest of it parses as an int.
                        try {
                            Integer.parseInt(pathname.getName().replace(".xml", ""));
                        } catch (Throwable t) {
                            return false;
                        }
                        return pathname.getName().endsWith(".xml");
                    }
                });
                // This equals the size of getChild's array for the same folder, as long as nothing
                // changes on disk between the two calls.
                return filesChild.length;
            } else {
                return 0;
            }
        }
        // Type-2 nodes and any other type have no children.
        return 0;
    }

    @Override
    public boolean isLeaf(Object node) {
        TreeLeaf tl = (TreeLeaf) node;
        if (tl.getTipo() == 0) {
            // The root is a leaf only when there are no tree roots.
            if (Controller.getTreeRoots().length > 0) {
                return false;
            } else {
                return true;
            }
        } else if (tl.getTipo() == 1) {
            final File[] files = tl.getFile().listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.getName().startsWith("userInfo")) {
                        return false;
                    }
                    if (pathname.getName().startsWith("diveInfo")) {
                        return false;
                    }
                    if (pathname.getName().startsWith("danEvent")) {
                        return false;
                    }
                    if (pathname.getName().startsWith(".")) {
                        return false;
                    }
                    return pathname.isDirectory();
                }
            });
            if (files.length > 0) {
                // Here a file counts if it ends in ".xml" and passes the prefix checks; its name
                // need not parse as a number.
                final File[] filesChild = files[0].listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname.getName().startsWith("userInfo")) {
                            return false;
                        }
                        if (pathname.getName().startsWith("diveInfo")) {
                            return false;
                        }
                        if (pathname.getName().startsWith("danEvent")) {
                            return false;
                        }
                        if (pathname.getName().startsWith(".")) {
                            return false;
                        }
                        return pathname.getName().endsWith(".xml");
                    }
                });
                // The node is a leaf when its first subdirectory holds no such file.
                if (filesChild.length > 0) {
                    return false;
                } else {
                    return true;
                }
            } else {
                // With no subdirectory at all, the node is reported as not a leaf.
                return false;
            }
        }
        // Type-2 nodes, and any other type, are always leaves.
        return true;
    }

    /**
     * Edits from the view are ignored; node values come only from the file system.
     */
    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /**
     * Returns -1, the TreeModel value for a child not found, for every pair of nodes.
     */
    @Override
    public int getIndexOfChild(Object parent, Object child) {
        return -1;
    }

    /**
     * Listeners are not kept, so the model sends no change events; the view picks up new files
     * only when it queries again.
     */
    @Override
    public void addTreeModelListener(TreeModelListener l) {
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
    }
}
