/*
 * Empty base type marking the classes that ListResponse may hold as elements.
 */
package com.pelbebex.gtmaster.model;

public class BizResponse {
}
