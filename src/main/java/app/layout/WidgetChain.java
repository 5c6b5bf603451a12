/*
 * Groups constraint widgets that share a solver group on one axis and measures them. resolve
 * merges this group into every group in the list whose id equals anchorGroup, and removes this
 * group from the list when it has no widgets. measure loads the parent container and these widgets
 * into a LinearSystem, adds chain constraints when the parent has chains on the axis, minimizes,
 * records each widget's solved edges in results, and returns the parent's solved extent.
 * assignGroup copies widgets into a target group and stamps the target's id on them.
 */
package app.layout;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import app.measure.WidgetResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetChain {
   public int groupId;
   public ArrayList widgets;
   /**
    * Id of the group this one was merged into. resolve skips merging while this is -1.
    */
   public int anchorGroup;
   public ArrayList results;
   public int orientation;

   public static int counter;

   public final void resolve(ArrayList chains) {
      int size = this.widgets.size();
      int index = 0;
      // An empty group is never merged. It is removed from the list below instead.
      if(this.anchorGroup != -1 && size > 0) {
         while(true) {
            if(index >= chains.size()) {
               break;
            }

            WidgetChain other = (WidgetChain)chains.get(index);
            if(this.anchorGroup == other.groupId) {
               this.assignGroup(this.orientation, other);
            }

            ++index;
         }
      }

      if(size == 0) {
         chains.remove(this);
      }
   }

   public final int measure(LinearSystem system, int axis) {
      ArrayList list = this.widgets;
      int size = list.size();
      int position = 0;
      if(size == 0) {
         return 0;
      } else {
         // The first widget's parent serves as the container for the whole group. Its own
         // variables are added so the extent can be read from it afterwards.
         ConstraintWidgetContainer origin = (ConstraintWidgetContainer)((ConstraintWidget)list.get(0)).mParent;
         // Resetting first clears rows left from an earlier solve, so only this group's equations
         // are minimized.
         system.reset();
         origin.addToSolver(system, false);

         int index;
         for(index = 0; index < list.size(); ++index) {
            ((ConstraintWidget)list.get(index)).addToSolver(system, false);
         }

         if(axis == 0 && origin.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(origin, system, list, 0);
         }

         if(axis == 1 && origin.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(origin, system, list, 1);
         }

         // A solver failure is only printed, and measuring carries on with whatever values the
         // system holds.
         try {
            system.minimize();
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.results = new ArrayList();

         // The outer loop body runs once: it fills results and then returns.
         while(true) {
            while(position < list.size()) {
               ConstraintWidget widget = (ConstraintWidget)list.get(position);
               WidgetResult result = new WidgetResult();
               result.widgetRef = new WeakReference(widget);
               result.left = system.getObjectVariableValue(widget.mLeft);
               result.top = system.getObjectVariableValue(widget.mTop);
               result.right = system.getObjectVariableValue(widget.mRight);
               result.bottom = system.getObjectVariableValue(widget.mBottom);
               result.baseline = system.getObjectVariableValue(widget.mBaseline);
               this.results.add(result);
               ++position;
            }

            // For axis 0 the extent is the parent's right minus left, otherwise bottom minus top.
            // For example, left 0 and right 320 give 320.
            int start;
            int end;
            if(axis == 0) {
               start = system.getObjectVariableValue(origin.mLeft);
               end = system.getObjectVariableValue(origin.mRight);
            } else {
               start = system.getObjectVariableValue(origin.mTop);
               end = system.getObjectVariableValue(origin.mBottom);
            }

            // The system is reset before returning, so callers must use results rather than query
            // the solver.
            system.reset();
            return end - start;
         }
      }
   }

   /**
    * Adds each widget to the target once, skipping widgets it already holds. This group's own list
    * keeps its widgets too.
    */
   public final void assignGroup(int axis, WidgetChain target) {
      Iterator iterator = this.widgets.iterator();

      while(iterator.hasNext()) {
         ConstraintWidget widget = (ConstraintWidget)iterator.next();
         ArrayList targetWidgets = target.widgets;
         if(!targetWidgets.contains(widget)) {
            targetWidgets.add(widget);
         }

         int targetId = target.groupId;
         // Axis 0 writes the horizontal group id; any other value writes the vertical one.
         if(axis == 0) {
            widget.horizontalGroup = targetId;
         } else {
            widget.verticalGroup = targetId;
         }
      }

      // Recording the target's id is what makes resolve treat this group as merged into it.
      this.anchorGroup = target.groupId;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      int value = this.orientation;
      String label;
      // Orientation 0, 1 and 2 print as Horizontal, Vertical and Both, and anything else prints as
      // Unknown. For example, the output looks like "Vertical [3] < a b >".
      if(value == 0) {
         label = "Horizontal";
      } else if(value == 1) {
         label = "Vertical";
      } else {
         label = "Both";
         if(value != 2) {
            label = "Unknown";
         }
      }

      String text = builder.append(label).append(" [").append(this.groupId).append("] <").toString();
      Iterator iterator = this.widgets.iterator();

      while(iterator.hasNext()) {
         ConstraintWidget widget = (ConstraintWidget)iterator.next();
         text = text + " " + widget.getDebugName();
      }

      return text + " >";
   }
}
