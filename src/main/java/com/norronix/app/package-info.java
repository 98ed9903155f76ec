/**
 * The admin engine's data classes. When an order is exported to XML (blif/ExportXMLDataIf), JAXB
 * writes each object's fields, as most of them have a getter and no setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
package com.norronix.app;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
