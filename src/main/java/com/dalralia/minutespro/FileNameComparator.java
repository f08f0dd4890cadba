/*
 * Orders Files by their names, comparing only the last path element.
 */
package com.dalralia.minutespro;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator
{
   final FileExplorerActivity activity;

   public FileNameComparator(FileExplorerActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final int compare(Object fileLhs, Object fileRhs)
   {
      File fileA = (File) fileLhs;
      File fileB = (File) fileRhs;
      // String.compareTo is case-sensitive and goes by UTF-16 code units, so "Zeta" sorts before
      // "alpha".
      return fileA.getName().compareTo(fileB.getName());
   }
}
