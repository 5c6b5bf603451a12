/*
 * Tests WidgetChain, a group of constraint solver widgets with an id, an anchor group and an
 * orientation. resolve appends a chain's widgets, without duplicates, to the chain whose id is its
 * anchor, stamps each with that id in the group field of its own orientation, and drops a chain
 * with no widgets from the list; measure solves the container, records each widget's bounds and
 * returns the container's span.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import app.measure.WidgetResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class WidgetChainTest {

    private static WidgetChain chain(int id, int anchor, int orientation, ConstraintWidget... widgets) {
        WidgetChain chain = new WidgetChain();
        chain.groupId = id;
        chain.anchorGroup = anchor;
        chain.orientation = orientation;
        // Copied into a mutable list because resolve appends to it.
        chain.widgets = new ArrayList(Arrays.asList(widgets));
        return chain;
    }

    /**
     * 10 by 10 widget whose debug name appears in toString.
     */
    private static ConstraintWidget widget(String name) {
        ConstraintWidget widget = new ConstraintWidget(10, 10);
        widget.setDebugName(name);
        return widget;
    }

    @Test
    public void resolveMergesIntoTheAnchorGroupWithoutDuplicates() {
        ConstraintWidget a = widget("a"), b = widget("b"), shared = widget("s"), c = widget("c");
        WidgetChain target = chain(1, -1, 0, b, shared);
        WidgetChain source = chain(2, 1, 0, a, shared);
        WidgetChain empty = chain(3, 1, 0);
        WidgetChain vertical = chain(4, 1, 1, c);
        ArrayList chains = new ArrayList(Arrays.asList(target, source, empty, vertical));

        // shared is already in target and is not added again; b s a c shows appends at the end in
        // resolve order.
        source.resolve(chains);
        empty.resolve(chains);
        vertical.resolve(chains);

        assertEquals(Arrays.asList(b, shared, a, c), target.widgets);
        assertEquals(1, a.horizontalGroup);
        assertEquals(1, shared.horizontalGroup);
        assertEquals(1, c.verticalGroup);
        // A vertical chain sets only verticalGroup; horizontalGroup keeps -1.
        assertEquals(-1, c.horizontalGroup);
        // Only the empty chain is dropped; source stays in the list.
        assertEquals(Arrays.asList(target, source, vertical), chains);
        assertEquals("Horizontal [1] < b s a c >", target.toString());
        assertEquals("Vertical [4] < c >", vertical.toString());
    }

    @Test
    public void measureSolvesTheContainerAndReturnsItsSpan() {
        ConstraintWidgetContainer root = new ConstraintWidgetContainer(0, 0, 320, 480);
        ConstraintWidget widget = new ConstraintWidget(100, 40);
        root.add(widget);
        widget.connect(ConstraintAnchor.Type.LEFT, root, ConstraintAnchor.Type.LEFT, 10);
        widget.connect(ConstraintAnchor.Type.TOP, root, ConstraintAnchor.Type.TOP, 20);
        WidgetChain chain = chain(0, -1, 0, widget);
        LinearSystem system = new LinearSystem();

        // Orientation 0 returns the container width and stores bounds: left 10, right 10 + 100,
        // top 20, bottom 20 + 40.
        assertEquals(320, chain.measure(system, 0));
        WidgetResult result = (WidgetResult) chain.results.get(0);
        assertEquals(10, result.left);
        assertEquals(110, result.right);
        assertEquals(20, result.top);
        assertEquals(60, result.bottom);
        // Orientation 1 returns the height.
        assertEquals(480, chain.measure(system, 1));
        // A chain with no widgets measures 0.
        assertEquals(0, chain(0, -1, 0).measure(system, 0));
    }
}
