/*
 * Collects chart data sets and keeps running bounds over them: the overall X and Y extremes, plus
 * separate Y extremes for axis 1 and for every other axis value. addEntry folds a set's bounds in
 * through calcMinMax before appending the set, so the bounds can only widen. getYMax and getYMin
 * fall back to the other axis when one axis still holds its extreme float value.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ChartDataSet {
   public ArrayList dataSets;
   public float maxX;
   public float minX;
   public float maxY;
   public float minY;
   public float maxAxis1;
   public float minAxis1;
   public float maxAxis2;
   public float minAxis2;

   public final void addEntry(EntryDataSet d) {
      calcMinMax(d);
      this.dataSets.add(d);
   }

   /**
    * Compares one bound at a time. A set on axis 1 updates only maxAxis1 and minAxis1, while any
    * other axis value updates the axis-2 pair. For example, maxAxis1 of 5 with an axis-1 set whose
    * maxY is 8 becomes 8, and maxAxis2 is left alone. The argument must be an EntryDataSet, or the
    * cast throws.
    */
   public final void calcMinMax(DataSetInfo d) {
      if (this.maxX < ((EntryDataSet)d).maxX) {
         this.maxX = ((EntryDataSet)d).maxX;
      }

      if (this.minX > ((EntryDataSet)d).minX) {
         this.minX = ((EntryDataSet)d).minX;
      }

      if (this.maxY < ((EntryDataSet)d).maxY) {
         this.maxY = ((EntryDataSet)d).maxY;
      }

      if (this.minY > ((EntryDataSet)d).minY) {
         this.minY = ((EntryDataSet)d).minY;
      }

      if (((EntryDataSet)d).axis == 1) {
         if (this.maxAxis1 < ((EntryDataSet)d).maxY) {
            this.maxAxis1 = ((EntryDataSet)d).maxY;
         }

         if (this.minAxis1 > ((EntryDataSet)d).minY) {
            this.minAxis1 = ((EntryDataSet)d).minY;
         }
      } else {
         if (this.maxAxis2 < ((EntryDataSet)d).maxY) {
            this.maxAxis2 = ((EntryDataSet)d).maxY;
         }

         if (this.minAxis2 > ((EntryDataSet)d).minY) {
            this.minAxis2 = ((EntryDataSet)d).minY;
         }
      }

   }

   /**
    * Returns null for a null list or for an index outside 0..size-1, rather than throwing.
    */
   public final DataSetInfo getDataSetByIndex(int index) {
      ArrayList dataSets = this.dataSets;
      if (dataSets != null && index >= 0 && index < dataSets.size()) {
         return (DataSetInfo)dataSets.get(index);
      }

      return null;
   }

   /**
    * Sums the entry counts of every set. With a null list the loop throws a NullPointerException,
    * unlike getDataSetByIndex.
    */
   public final int getEntryCount() {
      int count = 0;

      for (DataSetInfo set : (ArrayList<DataSetInfo>) this.dataSets) {
         count += ((EntryDataSet)set).entries.size();
      }

      return count;
   }

   /**
    * Only the upper bound of dataSetIndex is checked, so a negative index reaches ArrayList.get,
    * which throws.
    */
   public final ChartEntry getEntryForHighlight(HighlightInfo highlight) {
      if (highlight.dataSetIndex >= this.dataSets.size()) {
         return null;
      } else {
         DataSetInfo set = (DataSetInfo)this.dataSets.get(highlight.dataSetIndex);
         float x = highlight.x;
         float y = highlight.y;
         return ((EntryDataSet)set).findEntry(x, y, 3);
      }
   }

   /**
    * -3.4028235E38F is -Float.MAX_VALUE. When an axis maximum equals it, the other axis's maximum
    * is returned, so a chart whose sets are all on axis 2 reports axis 2's maximum for axis 1.
    */
   public final float getYMax(int axis) {
      float value;
      if (axis == 1) {
         value = this.maxAxis1;
         if (value == -3.4028235E38F) {
            return this.maxAxis2;
         }

         return value;
      } else {
         value = this.maxAxis2;
         if (value == -3.4028235E38F) {
            return this.maxAxis1;
         }

         return value;
      }
   }

   /**
    * Mirrors getYMax, using Float.MAX_VALUE as the value that makes one axis fall back to the
    * other's minimum.
    */
   public final float getYMin(int axis) {
      float value;
      if (axis == 1) {
         value = this.minAxis1;
         if (value == Float.MAX_VALUE) {
            return this.minAxis2;
         }

         return value;
      } else {
         value = this.minAxis2;
         if (value == Float.MAX_VALUE) {
            return this.minAxis1;
         }

         return value;
      }
   }
}
