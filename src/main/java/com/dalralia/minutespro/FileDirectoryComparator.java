/*
 * Orders Files so that directories come before plain files, and treats two of the same kind as
 * equal.
 */
package com.dalralia.minutespro;

import java.io.File;
import java.util.Comparator;

public final class FileDirectoryComparator implements Comparator
{
   final FileExplorerActivity activity;

   public FileDirectoryComparator(FileExplorerActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final int compare(Object fileLhs, Object fileRhs)
   {
      File fileA = (File) fileLhs;
      File fileB = (File) fileRhs;
      // Same-kind pairs return 0, so a stable sort keeps their earlier relative order; for
      // example, directory then file gives -1.
      if (fileA.isDirectory() == fileB.isDirectory())
         return 0;
      else if ((fileA.isDirectory()) && (!fileB.isDirectory()))
         return -1;
      else
         return 1;
   }
}
