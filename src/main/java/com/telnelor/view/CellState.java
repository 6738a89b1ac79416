/*
 * Selection state of an answer cell; Cell.reset puts it back to UnSelected.
 */
package com.telnelor.view;

/**
 * 单元格状态
 */
enum CellState
{
	UnSelected, Selected
}
