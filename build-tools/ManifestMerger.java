/*
 * Merges library manifests into an app manifest by loading each into a namespace-aware DOM and
 * copying into the app document only what it lacks. main first applies the app's
 * tools:node="remove" entries, then indexes the application children and permissions the app
 * already has by tag plus name. Each library after args[1] is checked against those indexes, which
 * grow as copies are added, so the first manifest to declare an element keeps it and later ones
 * only add meta-data children it lacks. clean runs on every copy and once over the whole result
 * before writing, and children hands out snapshot lists so nodes can be removed while looping.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A small stand-in for AGP's manifest merger, run as a single-file program
 * ({@code java ManifestMerger.java out.xml app.xml lib1.xml lib2.xml ...}).
 *
 * <p>Adds to the app manifest what the libraries declare and the app does not: uses-permission
 * and the application's activity, activity-alias, service, receiver, provider, meta-data and
 * uses-library elements (matched by tag + android:name; for an element present in several
 * manifests, e.g. Firebase's ComponentDiscoveryService, the meta-data children are merged).
 * Replaces ${applicationId} with the app package, drops tools:* attributes and &lt;queries&gt;
 * (unknown to aapt v1 / API 29), honours tools:node="remove" in the app manifest.
 */
public class ManifestMerger {
  static final String ANDROID = "http://schemas.android.com/apk/res/android";
  static final String TOOLS = "http://schemas.android.com/tools";
  static final List<String> APP_CHILDREN =
      List.of("activity", "activity-alias", "service", "receiver", "provider", "meta-data", "uses-library");

  public static void main(String[] args) throws Exception {
    File out = new File(args[0]);
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is what makes the getAttributeNS lookups with ANDROID and TOOLS work;
    // without it every such lookup returns an empty string.
    f.setNamespaceAware(true);
    Document app = f.newDocumentBuilder().parse(new File(args[1]));
    Element manifest = app.getDocumentElement();
    String pkg = manifest.getAttribute("package");
    Element application = first(manifest, "application");
    // A manifest with no application element gets an empty one, so library components always have
    // a parent to be appended to and permissions a node to be inserted before.
    if (application == null) {
      application = app.createElement("application");
      manifest.appendChild(application);
    }
    // what the app removes explicitly
    List<String> removed = new ArrayList<>();
    // children returns a copy, so removing e inside the loop does not skip its next sibling. The
    // key keeps android:name as written, unresolved, which is why the library check further down
    // tests both the full and the literal form.
    for (Element e : children(application)) {
      if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) {
        removed.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID, "name"));
        application.removeChild(e);
      }
    }
    Map<String, Element> existing = new HashMap<>();
    for (Element e : children(application)) {
      existing.put(e.getTagName() + "|" + fq(pkg, e.getAttributeNS(ANDROID, "name")), e);
    }
    Map<String, Element> permissions = new HashMap<>();
    // startsWith also takes uses-permission-sdk-23. A permission marked remove leaves the document
    // but its key stays in the map, so no library can add it back.
    for (Element e : children(manifest)) {
      if (e.getTagName().startsWith("uses-permission") || e.getTagName().equals("permission")) {
        permissions.put(e.getTagName() + "|" + e.getAttributeNS(ANDROID, "name").replace("${applicationId}", pkg), e);
        if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) {
          manifest.removeChild(e);
        }
      }
    }
    int added = 0;
    for (int i = 2; i < args.length; i++) {
      Document lib = f.newDocumentBuilder().parse(new File(args[i]));
      Element libManifest = lib.getDocumentElement();
      String libPkg = libManifest.getAttribute("package");
      for (Element e : children(libManifest)) {
        String tag = e.getTagName();
        if (tag.startsWith("uses-permission") || tag.equals("permission")) {
          // Placeholders are resolved to the app package before comparing, so a library's
          // ${applicationId}.permission.X matches the app's own com.app.permission.X and is not
          // added twice.
          String key = tag + "|" + e.getAttributeNS(ANDROID, "name").replace("${applicationId}", pkg);
          if (!permissions.containsKey(key)) {
            Element copy = (Element) app.importNode(e, true);
            clean(copy, pkg);
            manifest.insertBefore(copy, application);
            permissions.put(key, copy);
          }
        }
      }
      Element libApp = first(libManifest, "application");
      if (libApp == null) {
        continue;
      }
      for (Element e : children(libApp)) {
        if (!APP_CHILDREN.contains(e.getTagName())) {
          continue;
        }
        // Relative names resolve against the library's package: in package com.lib, .Svc becomes
        // com.lib.Svc, and that full name is written onto the copy so it is never read against the
        // app package.
        String name = fq(libPkg, e.getAttributeNS(ANDROID, "name"));
        String key = e.getTagName() + "|" + name;
        if (removed.contains(key) || removed.contains(e.getTagName() + "|" + e.getAttributeNS(ANDROID, "name"))) {
          continue;
        }
        Element have = existing.get(key);
        if (have == null) {
          Element copy = (Element) app.importNode(e, true);
          copy.setAttributeNS(ANDROID, "android:name", name);
          clean(copy, pkg);
          application.appendChild(copy);
          existing.put(key, copy);
          added++;
        } else {
          // merge meta-data children (e.g. ComponentDiscoveryService registrars)
          for (Element child : children(e)) {
            if (!child.getTagName().equals("meta-data")) {
              continue;
            }
            // Only meta-data children are compared, by android:name alone; one already present in
            // have keeps its value, and the later declaration's attributes and other children are
            // not merged.
            String childName = child.getAttributeNS(ANDROID, "name");
            boolean present = false;
            for (Element h : children(have)) {
              if (h.getTagName().equals("meta-data") && h.getAttributeNS(ANDROID, "name").equals(childName)) {
                present = true;
              }
            }
            if (!present) {
              Element copy = (Element) app.importNode(child, true);
              clean(copy, pkg);
              have.appendChild(copy);
            }
          }
        }
      }
    }
    clean(manifest, pkg);
    // getAbsoluteFile comes first because getParentFile of a bare relative name such as out.xml is
    // null.
    out.getAbsoluteFile().getParentFile().mkdirs();
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(app), new StreamResult(out));
    System.err.println("[manifest-merger] " + (args.length - 2) + " library manifests, "
        + added + " application elements added -> " + out);
  }

  /**
   * Only a leading dot is expanded: with pkg com.app, .Main gives com.app.Main, while Main or
   * com.other.Main come back unchanged.
   */
  static String fq(String pkg, String name) {
    return name.startsWith(".") ? pkg + name : name;
  }

  static void clean(Element e, String pkg) {
    NamedNodeMap attrs = e.getAttributes();
    // Walks backwards because the NamedNodeMap is live: removing an attribute shifts every later
    // one down by one index.
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      // The second test catches the xmlns:tools declaration itself, which a namespace-aware parser
      // reports with prefix xmlns and local name tools.
      if (TOOLS.equals(a.getNamespaceURI()) || ("xmlns".equals(a.getPrefix()) && "tools".equals(a.getLocalName()))) {
        e.removeAttributeNode(a);
      } else if (a.getValue().contains("${applicationId}")) {
        a.setValue(a.getValue().replace("${applicationId}", pkg));
      }
    }
    for (Element c : children(e)) {
      if (c.getTagName().equals("queries")) {
        e.removeChild(c);
      } else {
        clean(c, pkg);
      }
    }
  }

  static Element first(Element parent, String tag) {
    for (Element e : children(parent)) {
      if (e.getTagName().equals(tag)) {
        return e;
      }
    }
    return null;
  }

  /**
   * getChildNodes is live and includes text and comment nodes; copying only the elements into a
   * new list lets callers remove nodes while iterating.
   */
  static List<Element> children(Element parent) {
    List<Element> list = new ArrayList<>();
    NodeList nl = parent.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++) {
      Node n = nl.item(i);
      if (n instanceof Element) {
        list.add((Element) n);
      }
    }
    return list;
  }
}
