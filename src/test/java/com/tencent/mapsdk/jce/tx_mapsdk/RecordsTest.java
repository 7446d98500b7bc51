/*
 * Finds every class in Point's package by listing the class files next to Point.class. Each
 * JceData record other than MapCoordinate is filled with non-default values, written to bytes and
 * read back, then compared for equality and clone, and its display output is checked for every
 * public field name. Further tests fix the exact display text of nested records and show that
 * absent tags keep defaults but fail for required fields. filled and sample recurse through nested
 * records and lists to build the values.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import org.junit.Test;

public class RecordsTest {

    @Test
    public void everyRecordRoundTripsThroughBytesAndDisplaysItsFields() throws Exception {
        // This works only when the compiled classes sit in a directory, because the listing is
        // done with File.
        String[] names = new File(Point.class.getResource("Point.class").toURI()).getParentFile().list();
        int records = 0;
        for (String name : names) {
            Class<?> type = Class.forName(Point.class.getPackage().getName() + "." + name.replace(".class", ""));
            if (!JceData.class.isAssignableFrom(type) || type == MapCoordinate.class) {
                continue;
            }
            records++;
            // records * 100 gives each record its own seed range, so different records get
            // different values.
            JceData record = filled((JceData) type.getConstructor().newInstance(), records * 100);
            JceData back = (JceData) type.getConstructor().newInstance();
            // Fails if filling changed nothing, which would make the round-trip equality trivial.
            assertNotEquals(name, record, back);
            back.readFrom(new JceInputStream(bytes(record)));
            assertEquals(name, record, back);
            assertEquals(name, record, record.getClass().getMethod("clone").invoke(record));
            StringBuilder text = new StringBuilder();
            record.display(text, 0);
            for (Field field : fields(type)) {
                assertTrue(name + " " + field.getName(), text.indexOf(field.getName() + ": ") >= 0);
            }
        }
        // The count is exact, so adding or removing a record class in the package changes it.
        assertEquals(25, records);
    }

    @Test
    public void nestedRecordsDisplayInsideTheirParent() {
        LineEraseStyle style = new LineEraseStyle(true, new Point(116.5, 39.5), 4);
        StringBuilder text = new StringBuilder();
        style.display(text, 0);
        // Each field is written as name: value on its own line. A boolean shows as T, and a nested
        // record is shown in braces with tab indentation.
        assertEquals("isEraseRoute: T\ninsertPoint: {\n\tlongitude: 116.5\n\tlatitude: 39.5\n}\ninsertPointIndex: 4\n",
                text.toString());
        PolygonInfoGroup group = new PolygonInfoGroup();
        group.polygonInfos = new ArrayList<>(List.of(new PolygonInfo()));
        group.polygonInfos.get(0).points = new ArrayList<>(List.of(new Point(1, 2), new Point(3, 4)));
        text.setLength(0);
        group.polygonInfos.get(0).displaySimple(text, 0);
        // displaySimple separates values with |, puts lists in brackets and puts records in
        // braces.
        assertTrue(text.toString(), text.toString().contains("|[{1.0|2.0}|{3.0|4.0}]|"));
    }

    @Test
    public void absentTagsKeepTheCurrentValueUnlessRequired() {
        MarkerInfo marker = new MarkerInfo();
        marker.readFrom(new JceInputStream(new byte[0]));
        // No tags are present, so the constructor defaults 1 and 30 survive.
        assertEquals(1, marker.type);
        assertEquals(30, marker.maxScaleLevel);
        // An empty stream fails for Point, so Point has required fields.
        assertThrows(IllegalStateException.class, () -> new Point().readFrom(new JceInputStream(new byte[0])));
        // TextInfo's bytes lack a field that TappedElement requires.
        assertThrows(IllegalStateException.class, () -> new TappedElement().readFrom(new JceInputStream(bytes(new TextInfo()))));
    }

    private static byte[] bytes(JceData record) {
        JceOutputStream out = new JceOutputStream();
        record.writeTo(out);
        return out.toByteArray();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** The record with every field set to a value unlike its default. */
    private static JceData filled(JceData record, int seed) throws Exception {
        for (Field field : fields(record.getClass())) {
            // Booleans are flipped. Other fields get seeds seed+1, seed+2 and so on, in field
            // order.
            field.set(record, field.getType() == boolean.class ? !field.getBoolean(record) : sample(field.getGenericType(), ++seed));
        }
        return record;
    }

    private static Object sample(Type type, int seed) throws Exception {
        if (type instanceof ParameterizedType) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A list gets two items seeded seed*10 and seed*10+1; for example, seed 101 gives 1010
            // and 1011.
            return new ArrayList<>(List.of(sample(item, seed * 10), sample(item, seed * 10 + 1)));
        } else if (type == int.class || type == Integer.class) {
            return seed;
        } else if (type == long.class) {
            // Shifting by 33 gives a value that needs more than 32 bits; for example, 1 becomes
            // 8589934592.
            return (long) seed << 33;
        } else if (type == float.class) {
            return seed + 0.5f;
        } else if (type == double.class) {
            return seed + 0.25;
        } else if (type == String.class) {
            return "s" + seed;
        } else if (type == byte[].class) {
            return new byte[] {(byte) seed, 7};
        }
        // Any other type is taken to be a record with a public no-argument constructor, filled
        // from seed*100.
        return filled((JceData) ((Class<?>) type).getConstructor().newInstance(), seed * 100);
    }
}
